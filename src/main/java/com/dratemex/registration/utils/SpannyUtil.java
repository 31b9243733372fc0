/*
 * Builds styled text by chaining appends on a SpannableStringBuilder subclass, with each overload
 * attaching its spans to just the text it appended. Every span the instance sets uses the flag
 * held at the time of the call, so setFlag must come before the appends it should affect.
 * findAndSpan marks keyword occurrences already in the text, and the static spanText helpers wrap
 * one whole string.
 */
package com.dratemex.registration.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

/**
 * 快速高效拼接带格式的字符串
 * <pre>
 * Spannable.SPAN_EXCLUSIVE_EXCLUSIVE   //前后都不包括
 * Spannable.SPAN_INCLUSIVE_EXCLUSIVE   //前面包括，后面不包括
 * Spannable.SPAN_EXCLUSIVE_INCLUSIVE   //前面不包括，后面包括
 * Spannable.SPAN_INCLUSIVE_INCLUSIVE   //前后都包括
 * SpannyUtil spanny = new SpannyUtil();
 * spanny.setFlag(Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
 * spanny.append("红色").append(" ")
 *                .append("蓝色",new StyleSpan(Typeface.BOLD),new BackgroundColorSpan(Color.BLUE),
 *                        new ForegroundColorSpan(Color.WHITE))
 *                .append("aaa").appendText("bbb");
 * </pre>
 */

public class SpannyUtil extends SpannableStringBuilder
{
    private int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpannyUtil()
    {
        super("");
    }

    /**
     * With exactly one span argument Java picks this overload over the varargs one; both cover the
     * whole text.
     */
    public SpannyUtil(CharSequence text,Object span)
    {
        super(text);
        setSpan(span, 0, text.length());
    }

    public SpannyUtil(CharSequence text,Object... span)
    {
        super(text);
        for(Object o : span){
            setSpan(o, 0, length());
        }
    }

    public SpannyUtil(CharSequence text)
    {
        super(text);
    }

    public SpannyUtil append(CharSequence text, Object... spans)
    {
        append(text);
        for(Object o : spans){
            // The appended text is the tail of the builder: "ab" plus "cde" gives length 5, so
            // each span covers 2 to 5.
            setSpan(o,length()-text.length(),length());
        }
        return this;
    }

    public SpannyUtil append(CharSequence text,Object span){
        append(text);
        setSpan(span,length()-text.length(),length());
        return this;
    }
    public SpannyUtil append(CharSequence text,ImageSpan span){
        // A "." placeholder is put before the text and the image covers only that character: "ab"
        // plus "x" gives "ab.x" with the image on 2 to 3, and "x" stays unstyled.
        CharSequence s = "." + text;
        append(s);
        setSpan(span,length()-s.length(),length()-s.length()+1);
        return this;
    }

    @Override
    public SpannyUtil append(CharSequence text){
        super.append(text);
        return this;
    }

    /**
     * 避免与原有方法重复,不做代码提示
     */
    @Deprecated
    public SpannyUtil appendText(CharSequence text){
        this.append(text);
        return this;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    private void setSpan(Object what, int start, int end)
    {
        setSpan(what, start, end, flag);
    }

    //选中关键字进行标记
    public SpannyUtil findAndSpan(CharSequence text, GetSpan span)
    {
        int index = 0;
        // Each match asks the factory for a new span, since setting an already attached span
        // object again only moves it. The search resumes after each match, so searching "aaaa" for
        // "aa" marks 0 to 2 and 2 to 4, never overlapping ranges.
        while (index!=-1){
            index = this.toString().indexOf(text.toString(), index);
            if(index!=-1){
                setSpan(span.getSpan(),index,index+text.length());
                index = index+ text.length();
            }
        }
        return this;
    }

    //快速高效创建带格式的字符串
    public static SpannableString spanText(CharSequence text, Object... span)
    {
        SpannableString spannableString = new SpannableString(text);
        for(Object o : span){
            // The static helpers always use SPAN_EXCLUSIVE_EXCLUSIVE, whatever flag an instance
            // holds.
            spannableString.setSpan(o,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    public static SpannableString spanText(CharSequence text, Object span)
    {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public interface GetSpan
    {
        Object getSpan();
    }

}
