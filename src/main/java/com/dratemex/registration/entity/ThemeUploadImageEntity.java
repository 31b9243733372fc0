/*
 * Models an upload response: a success flag and a list of ResultBean entries, each holding one
 * path string.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class ThemeUploadImageEntity {
    private List<ResultBean> result;
    /**
     * success and result are independent; a true flag does not guarantee a non-null or non-empty
     * result list.
     */
    private boolean success;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ResultBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
