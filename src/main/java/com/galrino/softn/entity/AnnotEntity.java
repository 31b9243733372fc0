/*
 * Holds the data of one annotation (page, position and size, style, author, times, text content,
 * signature, sound and vector data) and carries it across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each array goes out as an int count
 * followed by its contents, and the contents are written only when there is something to write.
 * soundData and the three sound-format ints are never parceled. So a copy rebuilt from a parcel
 * holds null and 0 for them.
 */
package com.galrino.softn.entity;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 
 * Description:All comments info entity
 * 
 */
public class AnnotEntity implements Parcelable {
	/**
	 * This is parceled first, as a long. Any new field must be written and read at the same
	 * position in both writeToParcel and createFromParcel, or every later value is misread.
	 */
	private long annotHandle;
	private String annotId;
	private String authorId;
	private String authorName;
	private int pageNo;
	private float X;
	private float Y;
	private float width;
	private float height;
	/**
	 * A new instance starts with this style name and id, and createFromParcel overwrites both with
	 * whatever the sender wrote.
	 */
	private String styleName = "Stamp";
	private int styleId = 12;
	private String createTime;
	private String curDateTime;
	private String annoContent;
	private String fileName;
	/**
	 * Both rectangle arrays may be null or of any length. The parcel records a count of 0 for null
	 * and for empty alike, so an empty array comes back as null.
	 */
	private float[] rectFloat;
	private float[] docRectFloat;
	/**
	 * Starts as the external storage root path plus a trailing separator. setTemp_save_dir keeps
	 * that trailing separator on every later value, so the field never holds null.
	 */
	private String temp_save_dir = Environment.getExternalStorageDirectory()
			.getPath().toString()
			+ File.separator;
	/**
	 * The signature exists both as a public string and as public bytes. The bytes are parceled as
	 * a count plus contents, and the string is written after them.
	 */
	public String annotSignature;
	public byte[] annotSignatureByte;
	private float touch_x;
	private float touch_y;
	/**
	 * soundData and the rate, channel and bit-depth ints below are skipped by writeToParcel. Only
	 * soundDataByte crosses the parcel.
	 */
	private String soundData;
	private byte[] soundDataByte;
	private String type;
	private String annotVector;
	private int annotChannels;
	private int annotRate;
	private int annotBitspersample;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Scalars are written first, then each array as a leading count followed by the array.
	 * Parcel.writeFloatArray and writeByteArray add their own length as well. createFromParcel
	 * uses the leading count to size the array that readFloatArray or readByteArray then fills,
	 * since those reads expect an array of the stored length.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getAnnotHandle());
		dest.writeString(getAnnotId());
		dest.writeString(getAuthorId());
		dest.writeString(getAuthorName());
		dest.writeInt(getPageNo());
		dest.writeFloat(getX());
		dest.writeFloat(getY());
		dest.writeFloat(getWidth());
		dest.writeFloat(getHeight());
		dest.writeString(getStyleName());
		dest.writeInt(getStyleId());
		dest.writeString(getCreateTime());
		dest.writeString(getCurDateTime());
		dest.writeString(getAnnoContent());
		dest.writeString(fileName);
		// This is written as-is. On the reading side it passes through setTemp_save_dir, which
		// calls endsWith on it.
		dest.writeString(temp_save_dir);
		if(rectFloat == null) {
			dest.writeInt(0);
		}else {
			dest.writeInt(rectFloat.length);
		}
		if(rectFloat != null && rectFloat.length > 0) {
			dest.writeFloatArray(rectFloat);
		}
		if(docRectFloat == null) {
			dest.writeInt(0);
		}else {
			dest.writeInt(docRectFloat.length);
		}
		if(docRectFloat != null && docRectFloat.length > 0) {
			dest.writeFloatArray(docRectFloat);
		}
		byte[] annotSignatureByte = getAnnotSignatureByte();
		dest.writeInt(annotSignatureByte == null? 0 : annotSignatureByte.length);
		if(annotSignatureByte != null && annotSignatureByte.length > 0) {
			dest.writeByteArray(annotSignatureByte);
		}
		dest.writeString(annotSignature);
		dest.writeString(type);
		dest.writeString(annotVector);
		dest.writeFloat(touch_x);
		dest.writeFloat(touch_y);
		byte[] soundDataByte = getSoundDataByte();
		dest.writeInt(soundDataByte == null ? 0 : soundDataByte.length);
		if(soundDataByte != null) {
			dest.writeByteArray(soundDataByte);
		}
	}
	
	public float[] getRectFloat() {
		return rectFloat;
	}

	public void setRectFloat(float[] rectFloat) {
		this.rectFloat = rectFloat;
	}
	
	public float[] getDocRectFloat() {
		return docRectFloat;
	}

	public void setDocRectFloat(float[] docRectFloat) {
		this.docRectFloat = docRectFloat;
	}
	
	public static final Creator<AnnotEntity> CREATOR = new Creator<AnnotEntity>() {

		// Reads in exactly the write order. A count of 0 leaves the array null. For example, a
		// rectFloat of length 4 is written as 4 followed by the array, and is read back into a new
		// float[4].
		public AnnotEntity createFromParcel(Parcel source) {
			AnnotEntity mAnnotEntity = new AnnotEntity();
			mAnnotEntity.setAnnotHandle(source.readLong());
			mAnnotEntity.setAnnotId(source.readString());
			mAnnotEntity.setAuthorId(source.readString());
			mAnnotEntity.setAuthorName(source.readString());
			mAnnotEntity.setPageNo(source.readInt());
			mAnnotEntity.setX(source.readFloat());
			mAnnotEntity.setY(source.readFloat());
			mAnnotEntity.setWidth(source.readFloat());
			mAnnotEntity.setHeight(source.readFloat());
			mAnnotEntity.setStyleName(source.readString());
			mAnnotEntity.setStyleId(source.readInt());
			mAnnotEntity.setCreateTime(source.readString());
			mAnnotEntity.setCurDateTime(source.readString());
			mAnnotEntity.setAnnoContent(source.readString());
			mAnnotEntity.setFileName(source.readString());
			// The setter re-applies the trailing-separator rule. The sent value already ends in a
			// separator, so it is stored unchanged.
			mAnnotEntity.setTemp_save_dir(source.readString());
			int rectFloatArraySize = source.readInt();
			if(rectFloatArraySize > 0) {
				float[] rectFloat = new float[rectFloatArraySize];
				source.readFloatArray(rectFloat);
				mAnnotEntity.setRectFloat(rectFloat);
			}
			int docRectFloatArraySize = source.readInt();
			if(docRectFloatArraySize > 0) {
				float[] docRectFloat = new float[docRectFloatArraySize];
				source.readFloatArray(docRectFloat);
				mAnnotEntity.setDocRectFloat(docRectFloat);
			}
			int signatureByteSize = source.readInt();
			if(signatureByteSize != 0){
				byte[] annotSignatureByte = new byte[signatureByteSize];
				source.readByteArray(annotSignatureByte);
				mAnnotEntity.setAnnotSignatureByte(annotSignatureByte);
			}
			mAnnotEntity.setAnnotSignature(source.readString());
			mAnnotEntity.setType(source.readString());
			mAnnotEntity.setAnnotVector(source.readString());
			mAnnotEntity.setTouch_x(source.readFloat());
			mAnnotEntity.setTouch_y(source.readFloat());
			int soundArraySize = source.readInt();
			if(soundArraySize != 0){
				byte[] soundDataSizeByte = new byte[soundArraySize];
				source.readByteArray(soundDataSizeByte);
				mAnnotEntity.setSoundDataByte(soundDataSizeByte);
			}
			
			return mAnnotEntity;
		}

		public AnnotEntity[] newArray(int size) {
			return new AnnotEntity[size];
		}
	};

	/**
	 * 0 declares that the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public long getAnnotHandle() {
		return annotHandle;
	}

	public void setAnnotHandle(long annotHandle) {
		this.annotHandle = annotHandle;
	}

	public String getAnnotId() {
		return annotId;
	}

	public void setAnnotId(String annotId) {
		this.annotId = annotId;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public float getX() {
		return X;
	}

	public void setX(float x) {
		X = x;
	}

	public float getY() {
		return Y;
	}

	public void setY(float y) {
		Y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public int getStyleId() {
		return styleId;
	}

	public void setStyleId(int styleId) {
		this.styleId = styleId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCurDateTime() {
		return curDateTime;
	}

	public void setCurDateTime(String curDateTime) {
		this.curDateTime = curDateTime;
	}

	public String getAnnoContent() {
		return annoContent;
	}

	public void setAnnoContent(String annoContent) {
		this.annoContent = annoContent;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getAnnotSignature() {
		return annotSignature;
	}

	public void setAnnotSignature(String signature) {
		this.annotSignature = signature;
	}
	
	/**
	 * Reports only the annotation content, not its position, author or page.
	 */
	public String toString() {
		return "annotation content: " + getAnnoContent();
	}
	
	public void setSoundData(String soundData) {
		this.soundData = soundData;
	}
	
	public void setSoundRate(int annotRate) {
		this.annotRate = annotRate;
	}
	
	public void setSoundChannels(int annotChannels) {
		this.annotChannels = annotChannels;
	}
	
	public void setSoundBitspersample(int annotBitspersample) {
		this.annotBitspersample = annotBitspersample;
	}
	
	public String getSoundData() {
		return soundData;
	}
	
	public int getSoundRate() {
		return annotRate;
	}
	
	public int getSoundChannels() {
		return annotChannels;
	}
	
	public int getSoundBitspersample() {
		return annotBitspersample;
	}

	public String getTemp_save_dir() {
		return temp_save_dir;
	}

	/**
	 * Appends File.separator unless it is already there. So "/a/b" becomes "/a/b/", and "/a/b/" is
	 * kept as it is. A null argument throws NullPointerException from endsWith.
	 */
	public void setTemp_save_dir(String temp_save_dir) {
		if(!temp_save_dir.endsWith(File.separator)) {
			this.temp_save_dir = temp_save_dir + File.separator;
		}else {
			this.temp_save_dir = temp_save_dir;
		}
	}

	public String getAnnotVector() {
		return annotVector;
	}

	public void setAnnotVector(String annotVector) {
		this.annotVector = annotVector;
	}

	public float getTouch_x() {
		return touch_x;
	}

	public void setTouch_x(float touch_x) {
		this.touch_x = touch_x;
	}

	public float getTouch_y() {
		return touch_y;
	}

	public void setTouch_y(float touch_y) {
		this.touch_y = touch_y;
	}

	public byte[] getAnnotSignatureByte() {
		return annotSignatureByte;
	}

	public void setAnnotSignatureByte(byte[] annotSignatureByte) {
		this.annotSignatureByte = annotSignatureByte;
	}

	public byte[] getSoundDataByte() {
		return soundDataByte;
	}

	public void setSoundDataByte(byte[] soundDataByte) {
		this.soundDataByte = soundDataByte;
	}
}
