/*
 * Keeps the viewer's user-facing Chinese prompt, dialog and status texts in one lazily created
 * shared object, each read through a getter and replaceable through a setter. getInstance builds
 * the object on its first call and returns that same object afterwards, so a text changed by a
 * setter is what every later getter call returns. Several texts carry positional format
 * placeholders or HTML character references, and the getters return them unprocessed.
 */
package com.galrino.softn.res;

public class StringUtil {
	/**
	 * Stays null until the first getInstance call; from then on it holds the one object every
	 * caller shares, so a text changed through a setter stays changed for the rest of the process.
	 */
	private static StringUtil instance;

	/**
	 * Private so that getInstance is the only way to obtain an object, which keeps every caller on
	 * the same set of texts.
	 */
	private StringUtil() {
	}

	public static StringUtil getInstance() {
		// The null check makes creation lazy: the first call builds the object with the initial
		// texts below, and each later call skips this branch and returns that same object.
		if (instance == null) {
			instance = new StringUtil();
		}
		return instance;
	}

	private String add_sound_text = "请点击需要插入语音批注的位置！";
	private String add_note_text = "请点击需要插入注释的位置！";
	private String add_fingerprint_text = "请点击需要插入图片批注的位置！";
	private String miss_imagefield_text = "没有找到相关域，图片无法插入";
	private String read_only_text = "该对象为只读状态，无法移动或删除！";
	/**
	 * The &#8230; sequence is an HTML character reference. It stays as those seven characters in
	 * the Java string, and only a display path that parses HTML shows it as an ellipsis.
	 */
	private String move_cache_text = "移动缓存文件&#8230;";
	/**
	 * Positional pattern: %1$d and %2$d take the first and second integer arguments, so
	 * String.format with 3 and 10 yields the prefix followed by 3/10. A non-integer argument makes
	 * String.format throw IllegalFormatConversionException.
	 */
	private String move_cache_progress_text = "移动缓存文件%1$d/%2$d";

	private String protect_doc_text = "请输入文档打开密码&#8230;";
	private String input_pwssword_text = "密码验证";
	private String input_password_error_text = "密码错误，请重新\u8f38入！";
	private String input_hint_text = "请输入";
	private String tip_title_text = "提示";
	private String dialog_ok_btn_text = "确定";
	private String dialog_cancel_btn_text = "取消";

	private String bad_file_text = "文件已损坏";
	private String repair_file_text = "文件结构异常，修复后可正常浏览";
	private String repair_sure_text = "立即修复";

	private String verify_success_text = "签章验证成功";
	private String verify_failed_text = "签章验证失败";

	private String crash_prompt_text = "程序捕捉到异常";
	private String permission_refuse_text = "不能编辑其他用户的已签数据！";
	/**
	 * The single %1$d receives the highest valid page number, so formatting with 12 ends the
	 * message with the range 1-12.
	 */
	private String page_outside_text = "页码大小在范围之外，无效范围： 1-%1$d";
	private String page_text = "页";
	private String searching_text = "在页\u5167查找%1$d&#8230;";
	private String search_finish_text = "已完成对文档查找，未找到更多匹配项目";
	/**
	 * %1$s inserts the argument's toString text, so a name such as a.pdf lands between the colon
	 * and the character reference; a null argument is inserted as the word null.
	 */
	private String loading_doc_text = "正在加载文档: %1$s&#8230;";
	private String save_Handwritsign_failed = "保存手写批注失败";
	private String loading_tip_text = "正在加载，请稍候！";

	public String getAdd_sound_text() {
		return add_sound_text;
	}

	/**
	 * Like every setter here, this stores the argument without any check, so a null or empty value
	 * is kept and returned as is to all users of the shared object.
	 */
	public void setAdd_sound_text(String add_sound_text) {
		this.add_sound_text = add_sound_text;
	}

	public String getAdd_note_text() {
		return add_note_text;
	}

	public void setAdd_note_text(String add_note_text) {
		this.add_note_text = add_note_text;
	}

	public String getAdd_fingerprint_text() {
		return add_fingerprint_text;
	}

	public void setAdd_fingerprint_text(String add_fingerprint_text) {
		this.add_fingerprint_text = add_fingerprint_text;
	}

	public String getMiss_imagefield_text() {
		return miss_imagefield_text;
	}

	public void setMiss_imagefield_text(String miss_imagefield_text) {
		this.miss_imagefield_text = miss_imagefield_text;
	}

	public String getRead_only_text() {
		return read_only_text;
	}

	public void setRead_only_text(String read_only_text) {
		this.read_only_text = read_only_text;
	}

	public String getMove_cache_text() {
		return move_cache_text;
	}

	public void setMove_cache_text(String move_cache_text) {
		this.move_cache_text = move_cache_text;
	}

	/**
	 * Returns the raw pattern with its placeholders; filling them in is left to the caller.
	 */
	public String getMove_cache_progress_text() {
		return move_cache_progress_text;
	}

	public void setMove_cache_progress_text(String move_cache_progress_text) {
		this.move_cache_progress_text = move_cache_progress_text;
	}

	public String getProtect_doc_text() {
		return protect_doc_text;
	}

	public void setProtect_doc_text(String protect_doc_text) {
		this.protect_doc_text = protect_doc_text;
	}

	public String getInput_pwssword_text() {
		return input_pwssword_text;
	}

	public void setInput_pwssword_text(String input_pwssword_text) {
		this.input_pwssword_text = input_pwssword_text;
	}

	public String getInput_password_error_text() {
		return input_password_error_text;
	}

	public void setInput_password_error_text(String input_password_error_text) {
		this.input_password_error_text = input_password_error_text;
	}

	public String getInput_hint_text() {
		return input_hint_text;
	}

	public void setInput_hint_text(String input_hint_text) {
		this.input_hint_text = input_hint_text;
	}

	public String getTip_title_text() {
		return tip_title_text;
	}

	public void setTip_title_text(String tip_title_text) {
		this.tip_title_text = tip_title_text;
	}

	public String getDialog_ok_btn_text() {
		return dialog_ok_btn_text;
	}

	public void setDialog_ok_btn_text(String dialog_ok_btn_text) {
		this.dialog_ok_btn_text = dialog_ok_btn_text;
	}

	public String getDialog_cancel_btn_text() {
		return dialog_cancel_btn_text;
	}

	public void setDialog_cancel_btn_text(String dialog_cancel_btn_text) {
		this.dialog_cancel_btn_text = dialog_cancel_btn_text;
	}

	public String getBad_file_text() {
		return bad_file_text;
	}

	public void setBad_file_text(String bad_file_text) {
		this.bad_file_text = bad_file_text;
	}

	public String getRepair_file_text() {
		return repair_file_text;
	}

	public void setRepair_file_text(String repair_file_text) {
		this.repair_file_text = repair_file_text;
	}

	public String getRepair_sure_text() {
		return repair_sure_text;
	}

	public void setRepair_sure_text(String repair_sure_text) {
		this.repair_sure_text = repair_sure_text;
	}

	public String getVerify_success_text() {
		return verify_success_text;
	}

	public void setVerify_success_text(String verify_success_text) {
		this.verify_success_text = verify_success_text;
	}

	public String getVerify_failed_text() {
		return verify_failed_text;
	}

	public void setVerify_failed_text(String verify_failed_text) {
		this.verify_failed_text = verify_failed_text;
	}

	public String getCrash_prompt_text() {
		return crash_prompt_text;
	}

	public void setCrash_prompt_text(String crash_prompt_text) {
		this.crash_prompt_text = crash_prompt_text;
	}

	public String getPermission_refuse_text() {
		return permission_refuse_text;
	}

	public void setPermission_refuse_text(String permission_refuse_text) {
		this.permission_refuse_text = permission_refuse_text;
	}

	public String getPage_outside_text() {
		return page_outside_text;
	}

	/**
	 * If the text is formatted with one argument, a replacement without %1$d drops the number
	 * without an error, while one using %2$d makes String.format throw
	 * MissingFormatArgumentException.
	 */
	public void setPage_outside_text(String page_outside_text) {
		this.page_outside_text = page_outside_text;
	}

	public String getPage_text() {
		return page_text;
	}

	public void setPage_text(String page_text) {
		this.page_text = page_text;
	}

	public String getSearching_text() {
		return searching_text;
	}

	public void setSearching_text(String searching_text) {
		this.searching_text = searching_text;
	}

	public String getSearch_finish_text() {
		return search_finish_text;
	}

	public void setSearch_finish_text(String search_finish_text) {
		this.search_finish_text = search_finish_text;
	}

	public String getLoading_doc_text() {
		return loading_doc_text;
	}

	public void setLoading_doc_text(String loading_doc_text) {
		this.loading_doc_text = loading_doc_text;
	}

	public String getSave_Handwritsign_failed() {
		return save_Handwritsign_failed;
	}

	public void setSave_Handwritsign_failed(String save_Handwritsign_failed) {
		this.save_Handwritsign_failed = save_Handwritsign_failed;
	}

	public String getLoading_tip_text() {
		return loading_tip_text;
	}

	public void setLoading_tip_text(String loading_tip_text) {
		this.loading_tip_text = loading_tip_text;
	}

}
