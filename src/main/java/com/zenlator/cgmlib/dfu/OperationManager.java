/*
 * Process-wide singleton that holds state for the firmware-update flow: whether an OTA update is
 * running, whether a DFU has just completed, and an operation counter that starts at 1. It only
 * stores these values, and callers decide when to set and read them.
 */
package com.zenlator.cgmlib.dfu;

public class OperationManager {

    public int operationCounter = 1;
    /**
     * FORCE_UNPAIR, RECOVERY and RETRY_FAILED are plain public instance fields, not static finals.
     * They are read through getInstance() and can be reassigned.
     */
    public int FORCE_UNPAIR = 1;
    public int RECOVERY = 2;
    public int RETRY_FAILED = -1;
    boolean isAfterDfuComplete = false;
    boolean isOtaUpdating = false;

    public static OperationManager getInstance() {
        return OperationManager.Holder.INSTANCE;
    }

    private static class Holder {
        private static final OperationManager INSTANCE = new OperationManager();
    }

    private OperationManager() {
    }

    public boolean isAfterDfuComplete() {
        return isAfterDfuComplete;
    }

    public void setAfterDfuComplete(boolean afterDfuComplete) {
        isAfterDfuComplete = afterDfuComplete;
    }

    public boolean isOtaUpdating() {
        return isOtaUpdating;
    }

    public void setOtaUpdating(boolean otaUpdating) {
        isOtaUpdating = otaUpdating;
    }

    public int getOperationCounter() {
        return operationCounter;
    }

    public void setOperationCounter(int operationCounter) {
        this.operationCounter = operationCounter;
    }

}
