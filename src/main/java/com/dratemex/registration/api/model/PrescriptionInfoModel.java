/*
 * Mutable nested bean tree. The outer object holds a list of DrugPrescriptionModel, a boolean and
 * one PrescriptionQueueModel. That queue object holds an order number, a DrugModel list and a list
 * of PharmacyAddressModel, and each of those lists its own DrugDetailInfoModel entries. Every
 * level is a plain field with a getter and setter, so building a full tree means creating each
 * level and setting it on its parent; any level left unset reads as null.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class PrescriptionInfoModel {
    private List<DrugPrescriptionModel> drugInfoList;
    /**
     * On a fresh instance, getDrugQueueDetail().getDeptAddressList() throws NullPointerException,
     * because no level of the tree is created automatically.
     */
    private PrescriptionInfoModel.PrescriptionQueueModel drugQueueDetail;
    /**
     * Primitive boolean: it reads false until set and cannot hold an absent value.
     */
    private boolean applyInhospitalFlag;

    public List<DrugPrescriptionModel> getDrugInfoList() {
        return drugInfoList;
    }

    public void setDrugInfoList(List<DrugPrescriptionModel> drugInfoList) {
        this.drugInfoList = drugInfoList;
    }

    public PrescriptionInfoModel.PrescriptionQueueModel getDrugQueueDetail() {
        return drugQueueDetail;
    }

    public void setDrugQueueDetail(PrescriptionInfoModel.PrescriptionQueueModel drugQueueDetail) {
        this.drugQueueDetail = drugQueueDetail;
    }

    public boolean isApplyInhospitalFlag() {
        return applyInhospitalFlag;
    }

    public void setApplyInhospitalFlag(boolean applyInhospitalFlag) {
        this.applyInhospitalFlag = applyInhospitalFlag;
    }

    /**
     * The nested classes are static, so they need no outer instance; new
     * PrescriptionInfoModel.DrugDetailInfoModel() works on its own.
     */
    public static class DrugDetailInfoModel {
        private String drugName;
        private String quantity;

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

    }

    public static class PharmacyAddressModel {
        /**
         * Stores the caller's list reference directly, so items added to that list later appear
         * here too.
         */
        private List<PrescriptionInfoModel.DrugDetailInfoModel> drugDetailList;
        private String drugWindow;
        private String roomAddress;
        private String roomName;

        public List<PrescriptionInfoModel.DrugDetailInfoModel> getDrugDetailList() {
            return drugDetailList;
        }

        public void setDrugDetailList(List<PrescriptionInfoModel.DrugDetailInfoModel> drugDetailList) {
            this.drugDetailList = drugDetailList;
        }

        public String getDrugWindow() {
            return drugWindow;
        }

        public void setDrugWindow(String drugWindow) {
            this.drugWindow = drugWindow;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

    }

    /**
     * currentOrderNumber is text, and drugList and deptAddressList are two unrelated lists;
     * nothing matches a DrugModel to a PharmacyAddressModel entry.
     */
    public static class PrescriptionQueueModel {
        private String currentOrderNumber;
        private List<PrescriptionInfoModel.PharmacyAddressModel> deptAddressList;
        private List<DrugModel> drugList;

        public String getCurrentOrderNumber() {
            return currentOrderNumber;
        }

        public void setCurrentOrderNumber(String currentOrderNumber) {
            this.currentOrderNumber = currentOrderNumber;
        }

        public List<PrescriptionInfoModel.PharmacyAddressModel> getDeptAddressList() {
            return deptAddressList;
        }

        public void setDeptAddressList(List<PrescriptionInfoModel.PharmacyAddressModel> deptAddressList) {
            this.deptAddressList = deptAddressList;
        }

        public List<DrugModel> getDrugList() {
            return drugList;
        }

        public void setDrugList(List<DrugModel> drugList) {
            this.drugList = drugList;
        }
    }
}
