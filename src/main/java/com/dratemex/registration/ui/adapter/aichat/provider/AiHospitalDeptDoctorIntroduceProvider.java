/*
 * Binds one AI-chat row that answers a question about the hospital, its phone number, a department
 * or a doctor, picking the sections to show from the type field in the item's data. Each bind
 * first hides every optional section, then re-parses the item data into the introduce entity and
 * fills only the section for that type. If a department or doctor answer has several candidates
 * and none is selected, a pick list is shown instead. A pick marks that entry selected, writes the
 * data back into the item and asks the conversation adapter to refresh the row at its bound
 * position. Introduce text is measured once after layout, the result is stored on the data as a
 * line count, and the refreshed row then offers an expand/collapse toggle when the text is longer
 * than the collapsed limit.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiHospitalDeptDoctorEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntroduceEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiDeptIntroduceIntentAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiDoctorIntroduceIntentAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.SpannyUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class AiHospitalDeptDoctorIntroduceProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DOCTOR_DEPT_HOSPITAL_INTRODUCE.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_hospital_dept_doctor_introduce;
    }

    /**
     * Runs on every bind, including the rebinds triggered through notifyItemPosition further down.
     * Holders are recycled, so each section must be reset before the type-specific branch fills
     * it.
     */
    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity entity) {
        AppCompatTextView mTipTV = helper.findView(R.id.mTipTV);
        LinearLayout mMsunGptLayout = helper.findView(R.id.mMsunGptLayout);
        AppCompatImageView mPlayAudioIV = helper.findView(R.id.mPlayAudioIV);
        LinearLayout mPraiseAndStepLayout = helper.findView(R.id.mPraiseAndStepLayout);
        // The praise/step row is never shown for this item type.
        mPraiseAndStepLayout.setVisibility(View.GONE);

        final LinearLayout mIntentLayout = helper.findView(R.id.mIntentLayout);
        final RecyclerView mIntentList = helper.findView(R.id.mIntentList);
        final RelativeLayout mContentLayout = helper.findView(R.id.mContentLayout);
        final AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        final AppCompatTextView mIntroduceTV = helper.findView(R.id.mIntroduceTV);
        final AppCompatTextView mToggleTextTV = helper.findView(R.id.mToggleTextTV);
        final LinearLayout mPhoneLayout = helper.findView(R.id.mPhoneLayout);
        final AppCompatTextView mPhoneTV = helper.findView(R.id.mPhoneTV);


        // The audio icon follows the item's playing flag: an animated gif while playing, a still
        // icon otherwise.
        if (entity.isPlaying()) {
            GlideUtil.loadGif(R.drawable.icon_ai_audio_playing, mPlayAudioIV);
        } else {
            mPlayAudioIV.setImageResource(R.drawable.icon_ai_audio_noplaying);
        }
        // A tap on the header asks the conversation adapter to play this item's audio for the tip
        // text currently shown. throttleFirst lets only the first tap in each 2000 ms window
        // through, so a quick double tap does not start playback twice.
        RxView.clicks(mMsunGptLayout)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> {
                    ((AiConversationAdapter) this.getAdapter()).playAudio(entity, mTipTV.getText().toString());
                });



        // Everything starts hidden and collapsed so a recycled holder shows nothing from its
        // previous item; the switch below re-shows only what its type needs. Max lines is reset on
        // every bind, so a rebind after measuring always starts collapsed.
        mIntentLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mIntroduceTV.setVisibility(View.GONE);
        mIntroduceTV.setMaxLines(MAX_LINES_COLLAPSED);
        mToggleTextTV.setVisibility(View.GONE);
        mPhoneLayout.setVisibility(View.GONE);

        // A new layout manager is set on each bind, but the divider is added only when none exists
        // yet, because each added decoration would stack another 10 dp gap.
        mIntentList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mIntentList.getItemDecorationCount() == 0) {
            mIntentList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }

        // The position is read now and later reused by the pick and measure callbacks to refresh
        // this same row.
        int position = getAdapter().getItemPosition(entity);

        try {
            // Stream API below needs Android N
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // On older versions the row keeps every section hidden.
                return;
            }
            // Collects the introduce text for the chosen branch. Its length after the switch
            // decides whether measuring and the toggle apply at all.
            SpannyUtil spannyUtil = new SpannyUtil("");

            // A JSON round-trip turns the untyped data into a typed copy. Changes made to this
            // copy only reach the item through the setData calls below.
            AiHospitalDeptDoctorEntity aiHospitalDeptDoctorEntity = JSON.parseObject(JSON.toJSONString(entity.getData()), AiHospitalDeptDoctorEntity.class);

            // The type code picks the branch; a type with no matching case only sets the tip text.
            AiIntroduceEnum aiIntroduceEnum = AiIntroduceEnum.getFilterByType(aiHospitalDeptDoctorEntity.getType());
            switch (aiIntroduceEnum) {
                case HOSPITAL_INTRODUCE:
                    mContentLayout.setVisibility(View.VISIBLE);
                    mIntroduceTV.setVisibility(View.VISIBLE);

                    mTipTV.setText(CommonUtil.getShowText(aiHospitalDeptDoctorEntity.getQuestion(), ""));
                    mTitleTV.setText("医院简介");
                    // The hospital introduction arrives as HTML and is converted before display; a
                    // null value is shown as an empty string.
                    spannyUtil.append(DigitalMzUtil.transferHtmlByJsoup(CommonUtil.getShowText(aiHospitalDeptDoctorEntity.getHospitalIntroduce(), "")));
                    mIntroduceTV.setText(spannyUtil);
                    break;

                case HOSPITAL_PHONE:
                    mContentLayout.setVisibility(View.VISIBLE);
                    mPhoneLayout.setVisibility(View.VISIBLE);
                    mTitleTV.setText("联系电话");
                    mTipTV.setText(CommonUtil.getShowText(aiHospitalDeptDoctorEntity.getQuestion(), ""));
                    mPhoneTV.setText(CommonUtil.getShowText(aiHospitalDeptDoctorEntity.getHospitalPhone(), ""));
                    // Tapping the phone row opens the dialer with the number filled in, started
                    // from the activity currently on top; it does not place the call.
                    mPhoneLayout.setOnClickListener(v -> {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL); //创建拨号的intent
                        dialIntent.setData(Uri.parse("tel:" + CommonUtil.getShowText(aiHospitalDeptDoctorEntity.getHospitalPhone(), "")));
                        ActivityUtil.getInstance().getCurrentActivty().startActivity(dialIntent);
                    });
                    break;

                case DEPT_INTRODUCE:
                    List<AiHospitalDeptDoctorEntity.DeptInfo> deptInfoList = aiHospitalDeptDoctorEntity.getDeptInfoList();
                    if (CollUtil.isEmpty(deptInfoList)) {
                        return;
                    }

                    // A single candidate counts as selected, so it goes straight to its
                    // introduction without a pick list.
                    if (deptInfoList.size() == 1) {
                        deptInfoList.get(0).setSelect(true);
                    }
                    AiHospitalDeptDoctorEntity.DeptInfo deptInfo = null;
                    // The first selected entry wins. When none is selected the pick list is shown
                    // instead.
                    List<AiHospitalDeptDoctorEntity.DeptInfo> list = deptInfoList.stream().filter(it -> it.isSelect()).collect(Collectors.toList());
                    if (CollUtil.isNotEmpty(list)) {
                        deptInfo = list.get(0);
                    }
                    if (deptInfo == null) {
                        mIntentLayout.setVisibility(View.VISIBLE);
                        mTipTV.setText(aiHospitalDeptDoctorEntity.getQuestion());
                        // On a pick, only the entry whose department code matches gets selected,
                        // and its question is kept. Writing the list back into the item data and
                        // refreshing the row makes the next bind take the selected branch, which
                        // shows that question as the tip.
                        AiDeptIntroduceIntentAdapter mAdapter = new AiDeptIntroduceIntentAdapter(R.layout.item_ai_model_select, deptInfoList, code -> {
                            AtomicReference<String> mQuestion = new AtomicReference<>("");
                            deptInfoList.forEach(item -> {
                                if (code.equals(item.getDeptCode())) {
                                    mQuestion.set(item.getQuestion());
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            });
                            aiHospitalDeptDoctorEntity.setDeptInfoList(deptInfoList);
                            entity.setData(aiHospitalDeptDoctorEntity);
                            ((AiConversationAdapter) getAdapter()).notifyItemPosition(position, entity, mQuestion.get());
                        });
                        mIntentList.setAdapter(mAdapter);
                    } else {
                        mContentLayout.setVisibility(View.VISIBLE);
                        mIntroduceTV.setVisibility(View.VISIBLE);
                        // The entry's own question is preferred; the overall question is the
                        // fallback when it is empty.
                        mTipTV.setText(StrUtil.isEmpty(deptInfo.getQuestion()) ? aiHospitalDeptDoctorEntity.getQuestion() : deptInfo.getQuestion());;
                        mTitleTV.setText(StrUtil.format("{}科室介绍", deptInfo.getDeptName()));

                        spannyUtil.append(deptInfo.getIntroduce());
                        mIntroduceTV.setText(spannyUtil);
                    }
                    break;

                case DOCTOR_INTRUDUCE:
                    List<AiHospitalDeptDoctorEntity.DoctorInfo> doctorInfoList = aiHospitalDeptDoctorEntity.getDoctorInfoList();
                    if (CollUtil.isEmpty(doctorInfoList)) {
                        return;
                    }

                    // Same single-candidate and first-selected rules as for departments, but keyed
                    // by doctor code.
                    if (doctorInfoList.size() == 1) {
                        doctorInfoList.get(0).setSelect(true);
                    }
                    AiHospitalDeptDoctorEntity.DoctorInfo doctorInfo = null;
                    List<AiHospitalDeptDoctorEntity.DoctorInfo> list2 = doctorInfoList.stream().filter(it -> it.isSelect()).collect(Collectors.toList());
                    if (CollUtil.isNotEmpty(list2)) {
                        doctorInfo = list2.get(0);
                    }
                    if (doctorInfo == null) {
                        mIntentLayout.setVisibility(View.VISIBLE);
                        mTipTV.setText(aiHospitalDeptDoctorEntity.getQuestion());
                        AiDoctorIntroduceIntentAdapter mAdapter = new AiDoctorIntroduceIntentAdapter(R.layout.item_ai_model_select, doctorInfoList, code -> {
                            AtomicReference<String> mQuestion = new AtomicReference<>("");
                            doctorInfoList.forEach(item -> {
                                if (code.equals(item.getDoctorCode())) {
                                    mQuestion.set(item.getQuestion());
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            });
                            aiHospitalDeptDoctorEntity.setDoctorInfoList(doctorInfoList);
                            entity.setData(aiHospitalDeptDoctorEntity);
                            ((AiConversationAdapter) getAdapter()).notifyItemPosition(position, entity, mQuestion.get());
                        });
                        mIntentList.setAdapter(mAdapter);
                    } else {
                        mContentLayout.setVisibility(View.VISIBLE);
                        mIntroduceTV.setVisibility(View.VISIBLE);
                        mTipTV.setText(StrUtil.isEmpty(doctorInfo.getQuestion()) ? aiHospitalDeptDoctorEntity.getQuestion() : doctorInfo.getQuestion());
                        // The title is the doctor name and the department name separated by a
                        // space.
                        mTitleTV.setText(StrUtil.format("{} {}", doctorInfo.getDoctorName(), doctorInfo.getDeptName()));

                        // Each part is added only when it is non-empty, with a bold label in
                        // front. The blank-line separator goes in only when the intro part was
                        // written, which is checked from the start of the text. For example, a
                        // doctor with only a speciality gets just the speciality label and text.
                        if (StrUtil.isNotEmpty(doctorInfo.getIntroduce())) {
                            spannyUtil.append("简介: ", new StyleSpan(Typeface.BOLD));
                            spannyUtil.append(doctorInfo.getIntroduce());
                        }

                        if (StrUtil.isNotEmpty(doctorInfo.getSpeciality())) {
                            String text = spannyUtil.toString();
                            if (text.startsWith("简介:")) {
                                spannyUtil.append("\n\n");
                            }

                            spannyUtil.append("擅长: ", new StyleSpan(Typeface.BOLD));
                            spannyUtil.append(doctorInfo.getSpeciality());
                        }
                        mIntroduceTV.setText(spannyUtil);
                    }
                    break;

                default:
                    mTipTV.setText(CommonUtil.getShowText(aiHospitalDeptDoctorEntity.getQuestion(), ""));
                    break;
            }

            // Nothing was appended (pick list, phone, default type or empty text), so there is
            // nothing to measure or toggle.
            if (spannyUtil.length() == 0) {
                return;
            }

            // Measure once after layout whether the text exceeds the collapsed line limit
            if (aiHospitalDeptDoctorEntity.getLineCount() == 0) {
                // A stored line count of 0 means the text has not been measured yet. The listener
                // removes itself on its first call, so it runs only once. It stores the result on
                // the data and rebinds the row, while this bind returns without a toggle.
                mIntroduceTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIntroduceTV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        try {

                            //保证判断的时候 说明文字布局已经画完
                            int lineCount = mIntroduceTV.getLayout() != null && mIntroduceTV.getLayout().getEllipsisCount(9) > 0 ? 11: 10;
                            aiHospitalDeptDoctorEntity.setLineCount(lineCount);
                            entity.setData(aiHospitalDeptDoctorEntity);
                            ((AiConversationAdapter) getAdapter()).notifyItemPosition(position, entity, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            // Only a stored count above the limit (the 11 case) shows the toggle. Its label
            // follows the current max lines, which is the collapsed limit right after each rebind.
            if (aiHospitalDeptDoctorEntity.getLineCount() > MAX_LINES_COLLAPSED) {
                mToggleTextTV.setVisibility(View.VISIBLE);
                mToggleTextTV.setText(mIntroduceTV.getMaxLines() == MAX_LINES_COLLAPSED ? "展开全部" : "收起");
                // The label text itself holds the toggle state. The expand label switches to
                // unlimited lines; any other label switches back to the limit. The text is set
                // again after the max lines change.
                mToggleTextTV.setOnClickListener(view -> {
                    String showText = mToggleTextTV.getText().toString();

                    if ("展开全部".equals(showText)) {
                        mToggleTextTV.setText("收起");
                        mIntroduceTV.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        mToggleTextTV.setText("展开全部");
                        mIntroduceTV.setMaxLines(MAX_LINES_COLLAPSED);
                    }
                    mIntroduceTV.setText(spannyUtil);
                });
            }
        } catch (Exception e) {
            // Any parse or binding failure is only logged; sections that were already reset stay
            // hidden.
            e.printStackTrace();
        }
    }

    /**
     * The collapsed line limit. The measure step stores 11 or 10 to say whether the text goes past
     * it.
     */
    private static final int MAX_LINES_COLLAPSED = 10;

    public interface CallBack {
        void click(String mQuery);
    }
}
