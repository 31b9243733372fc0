/*
 * Plain holder for a post-operation education reminder: a title, an operation code and name, and
 * the post-operation precautions text. All four fields are strings that start null and are set and
 * read only through their getters and setters, with no checks.
 */
package com.dratemex.registration.api.model;

public class PostOperativeEducationRemindModel {

    private String eduTitle; //手术后宣教单 标题
    private String operCode; //(手术编码)
    private String operationName; //(手术名称)
    //术后注意事项
    private String afterOperationContent;

    public String getEduTitle() {
        return eduTitle;
    }

    public void setEduTitle(String eduTitle) {
        this.eduTitle = eduTitle;
    }

    public String getOperCode() {
        return operCode;
    }

    public void setOperCode(String operCode) {
        this.operCode = operCode;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getAfterOperationContent() {
        return afterOperationContent;
    }

    public void setAfterOperationContent(String afterOperationContent) {
        this.afterOperationContent = afterOperationContent;
    }
}
