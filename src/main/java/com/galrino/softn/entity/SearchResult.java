/*
 * Turns raw search matches, each a list of PageTextBox, into one highlight rectangle per match.
 * setMatch_item_list must come before calcResult, and calcResult before the getters. Matches
 * spanning lines are also kept whole in dif_line_list, and isNewLine records that at least one was
 * seen.
 */
package com.galrino.softn.entity;

import android.graphics.RectF;

import com.galrino.softn.core.codec.PageTextBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description:get search result
 * 
 */
public class SearchResult {

	private List<List<PageTextBox>> match_item_list;
	private List<? extends RectF> match_list;
	private boolean isNewLine = false;
	private List<List<? extends RectF>> dif_line_list;
	
	/**
	 * A match counts as single-line when its first and last boxes share a bottom. For example,
	 * (10,20,30,40) and (30,20,55,40) become (10,20,55,40). Otherwise only the first box's
	 * rectangle is added, and the raw list goes to dif_line_list. Null or empty matches are
	 * skipped. A null or empty input leaves match_list untouched. Repeated calls keep appending to
	 * dif_line_list and never reset isNewLine.
	 */
	public void calcResult() {
		if (match_item_list != null && match_item_list.size() > 0) {
			List<RectF> match_list = new ArrayList<RectF>();
			for (int index = 0; index < match_item_list.size(); index++) {
				List<PageTextBox> textboxs = match_item_list.get(index);
				if (textboxs != null && textboxs.size() > 0) {
					PageTextBox box = new PageTextBox();
					if (textboxs.get(0).bottom == textboxs.get(
							textboxs.size() - 1).bottom) {
						box.isInSameLine = true;
						box.left = textboxs.get(0).left;
						box.top = textboxs.get(0).top;
						box.right = textboxs.get(textboxs.size() - 1).right;
						box.bottom = textboxs.get(0).bottom;
						match_list.add(box);
					} else {
						box.isInSameLine = false;
						isNewLine = true;
						if (dif_line_list == null) {
							dif_line_list = new ArrayList<List<? extends RectF>>();
						}
						dif_line_list.add(textboxs);
						box.left = textboxs.get(0).left;
						box.top = textboxs.get(0).top;
						box.right = textboxs.get(0).right;
						box.bottom = textboxs.get(0).bottom;
						match_list.add(box);
					}
				}
			}
			this.match_list = match_list;
		}
	}

	public void setMatch_item_list(List<List<PageTextBox>> match_item_list) {
		this.match_item_list = match_item_list;
	}
	
	public List<? extends RectF> getMatch_list() {
		return match_list;
	}
	
	public boolean isNewLine() {
		return isNewLine;
	}

	public List<List<? extends RectF>> getDif_line_list() {
		return dif_line_list;
	}

}
