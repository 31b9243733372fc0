/*
 * Mutable two-part tree: one list of Banner entries and one list of FunctionGroup entries, where
 * each group carries a class code, a class name and its own list of Function entries. Every level
 * is a plain bean with getters and setters. Lists are stored by reference and start null, and
 * nothing ties a Function to its group beyond that containment.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class ServiceFunctionList {
    /**
     * The two top-level lists are independent; nothing links a Banner to a FunctionGroup or to a
     * Function.
     */
    private List<Banner> bannerInformationList;
    private List<FunctionGroup> functionList;

    public List<Banner> getBannerInformationList() {
        return bannerInformationList;
    }

    public void setBannerInformationList(List<Banner> bannerInformationList) {
        this.bannerInformationList = bannerInformationList;
    }

    public List<FunctionGroup> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionGroup> functionList) {
        this.functionList = functionList;
    }

    /**
     * Banner, Function and FunctionGroup are static nested types, so each can be created without a
     * ServiceFunctionList instance, for example new ServiceFunctionList.Banner().
     */
    public static class Banner {
        private String appId;
        private String bannerUrl;
        private String chinesePicture;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getChinesePicture() {
            return chinesePicture;
        }

        public void setChinesePicture(String chinesePicture) {
            this.chinesePicture = chinesePicture;
        }

    }

    /**
     * Function's six strings are free text; funUrl and miniProgramId are separate fields, and
     * neither is checked against or derived from the other.
     */
    public static class Function {
        private String configId;
        private String configSubName;
        private String funUrl;
        private String icon;
        private String miniProgramId;
        private String name;

        public String getConfigId() {
            return configId;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public String getConfigSubName() {
            return configSubName;
        }

        public void setConfigSubName(String configSubName) {
            this.configSubName = configSubName;
        }

        public String getFunUrl() {
            return funUrl;
        }

        public void setFunUrl(String funUrl) {
            this.funUrl = funUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMiniProgramId() {
            return miniProgramId;
        }

        public void setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * A group's functions list stays owned by whoever built it: setFunctions keeps the reference,
     * so appending to the original list changes the group's contents.
     */
    public static class FunctionGroup {
        private String classCode;
        private String className;
        private List<Function> functions;

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public List<Function> getFunctions() {
            return functions;
        }

        public void setFunctions(List<Function> functions) {
            this.functions = functions;
        }
    }
}
