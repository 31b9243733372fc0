/*
 * Holds a list of ItemResultModel results, each made of an item name, an error message string and
 * a success flag.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class TriageResultModel {
    private List<ItemResultModel> detail;

    public List<ItemResultModel> getDetail() {
        return detail;
    }

    public void setDetail(List<ItemResultModel> detail) {
        this.detail = detail;
    }

    public static class ItemResultModel {
        private String errMsg;
        private String itemName;
        /**
         * successFlag is a primitive boolean that reads false until set, while errMsg stays null
         * unless set. The two are not kept consistent, so a true flag with a message, or a false
         * flag with a null message, are both possible.
         */
        private boolean successFlag;

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public boolean isSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(boolean successFlag) {
            this.successFlag = successFlag;
        }
    }
}
