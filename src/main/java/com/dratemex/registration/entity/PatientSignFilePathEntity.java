/*
 * Keeps a file path, a font size and a float array of positions.
 */
package com.dratemex.registration.entity;

public class PatientSignFilePathEntity {
    private String filePath;
    private float fontSize;
    private float[] positions;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float[] getPositions() {
        return positions;
    }

    /**
     * The array is stored by reference and returned the same way, so changes a caller makes to it
     * after setPositions are seen through getPositions.
     */
    public void setPositions(float[] positions) {
        this.positions = positions;
    }
}
