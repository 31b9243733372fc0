/*
 * Carries one PDF signing task for a patient between Android components: ids, the unsigned and
 * signed file links, a file name, a send time, keyword positions and a status code. It implements
 * Parcelable by hand: writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Nullable numbers
 * get a leading byte, 0 for null and 1 for present, and the nested KeyWordLocationDTO list is
 * written and read with its own CREATOR.
 */
package com.dratemex.registration.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatientSmartSignModel implements Parcelable {
    private Long patInHosId;
    private Long businessDataId;
    /**
     * 文件签名请求信息（待签名PDF地址）
     */
    private String pdfUrl;
    /**
     * 已签名的文件地址
     */
    private String signPdfUrl;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 文档发送时间，格式yyyyMMddHHmmss
     */
    private String sendTime;

    /**
     * 关键字位置信息
     */
    private List<KeyWordLocationDTO> keyWordLocations;

    /**
     * 0待签名、1已完成、2已签章（可能失败也可能成功）
     */
    private Integer status;

    public PatientSmartSignModel() {
    }

    /**
     * Leaves keyWordLocations and status null; set them afterwards if needed.
     */
    public PatientSmartSignModel(Long patInHosId, Long businessDataId, String pdfUrl, String signPdfUrl, String fileName, String sendTime) {
        this.patInHosId = patInHosId;
        this.businessDataId = businessDataId;
        this.pdfUrl = pdfUrl;
        this.signPdfUrl = signPdfUrl;
        this.fileName = fileName;
        this.sendTime = sendTime;
    }

    /**
     * Must read in the same order writeToParcel writes: patInHosId, businessDataId, status, the
     * four strings, then the keyword list. Swapping two reads makes later values come from the
     * wrong bytes. Example: status 2 is written as byte 1 then int 2, so the reader sees 1 and
     * calls readInt; a null status is written as byte 0 alone, so the reader stores null and moves
     * straight on to pdfUrl.
     */
    protected PatientSmartSignModel(Parcel in) {
        if (in.readByte() == 0) {
            patInHosId = null;
        } else {
            patInHosId = in.readLong();
        }
        if (in.readByte() == 0) {
            businessDataId = null;
        } else {
            businessDataId = in.readLong();
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        pdfUrl = in.readString();
        signPdfUrl = in.readString();
        fileName = in.readString();
        sendTime = in.readString();
        // A null list written with writeTypedList comes back as null here, and an empty one comes
        // back as an empty ArrayList.
        keyWordLocations = in.createTypedArrayList(KeyWordLocationDTO.CREATOR);
    }

    public Long getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(Long patInHosId) {
        this.patInHosId = patInHosId;
    }

    public Long getBusinessDataId() {
        return businessDataId;
    }

    public void setBusinessDataId(Long businessDataId) {
        this.businessDataId = businessDataId;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getSignPdfUrl() {
        return signPdfUrl;
    }

    public void setSignPdfUrl(String signPdfUrl) {
        this.signPdfUrl = signPdfUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public List<KeyWordLocationDTO> getKeyWordLocations() {
        return keyWordLocations;
    }

    public void setKeyWordLocations(List<KeyWordLocationDTO> keyWordLocations) {
        this.keyWordLocations = keyWordLocations;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is declared last among the fields but written third, right after the two ids;
        // this method sets the parcel order, not the declaration order.
        if (patInHosId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(patInHosId);
        }
        if (businessDataId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(businessDataId);
        }
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(pdfUrl);
        dest.writeString(signPdfUrl);
        dest.writeString(fileName);
        dest.writeString(sendTime);
        dest.writeTypedList(keyWordLocations);
    }

    /**
     * Static nested Parcelable for one keyword search position; it is parceled inside the outer
     * model's list.
     */
    public static class KeyWordLocationDTO implements Parcelable {
        /**
         * 关键字
         */
        private String keyword;
        /**
         * 查找指定顺序的数据，0 表示正序找，1-N 表示顺序个数,-1 表示逆序找指定关键词顺序
         */
        private String searchOrder;
        /**
         * 页数，保留为空或者默认值为1即可
         */
        private Integer searchNum;

        public KeyWordLocationDTO() {
        }

        /**
         * Mirrors writeToParcel below: two strings, then a presence byte and, only when that byte
         * is nonzero, the int searchNum.
         */
        protected KeyWordLocationDTO(Parcel in) {
            keyword = in.readString();
            searchOrder = in.readString();
            if (in.readByte() == 0) {
                searchNum = null;
            } else {
                searchNum = in.readInt();
            }
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getSearchOrder() {
            return searchOrder;
        }

        public void setSearchOrder(String searchOrder) {
            this.searchOrder = searchOrder;
        }

        public Integer getSearchNum() {
            return searchNum;
        }

        public void setSearchNum(Integer searchNum) {
            this.searchNum = searchNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(keyword);
            dest.writeString(searchOrder);
            if (searchNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(searchNum);
            }
        }

        /**
         * Parcelable requires this static CREATOR field; createTypedArrayList in the outer Parcel
         * constructor uses it to rebuild each element.
         */
        public static final Creator<KeyWordLocationDTO> CREATOR = new Creator<KeyWordLocationDTO>() {
            @Override
            public KeyWordLocationDTO createFromParcel(Parcel in) {
                return new KeyWordLocationDTO(in);
            }

            @Override
            public KeyWordLocationDTO[] newArray(int size) {
                return new KeyWordLocationDTO[size];
            }
        };
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray supplies typed arrays of the
     * requested size.
     */
    public static final Creator<PatientSmartSignModel> CREATOR = new Creator<PatientSmartSignModel>() {
        @Override
        public PatientSmartSignModel createFromParcel(Parcel in) {
            return new PatientSmartSignModel(in);
        }

        @Override
        public PatientSmartSignModel[] newArray(int size) {
            return new PatientSmartSignModel[size];
        }
    };
}
