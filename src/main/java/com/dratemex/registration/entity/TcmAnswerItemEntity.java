/*
 * Pairs one answer option with whether it is selected; both come from the constructor.
 */
package com.dratemex.registration.entity;

public class TcmAnswerItemEntity {
    private String answer;
    /**
     * Changed through setSelected, so the item itself carries the selection state; no rule here
     * limits how many items are selected.
     */
    private boolean selected;

    public TcmAnswerItemEntity(String answer, boolean selected) {
        this.answer = answer;
        this.selected = selected;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
