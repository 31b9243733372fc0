/*
 * Base RxJava observer for calls that return HttpResult. It turns each event into at most one of
 * two abstract callbacks: success with the payload, or failure with a message. onNext branches on
 * the result's success flag and code, while onError maps transport exceptions to readable text.
 * Code 2001 is handled here as not logged in, and neither callback runs for it.
 */
package com.dratemex.registration.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.entity.enums.HttpErrorEnum;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResult<T> tHttpResult) {
        if (tHttpResult.isSuccess()) {
            // A successful result with no data still reaches success, as null, so subclasses must
            // accept a null argument.
            if (tHttpResult.getData() == null) {
                success(null);
            } else {
                T t = tHttpResult.getData();
                success(t);
            }
        } else if (tHttpResult.getCode() == 2001) {
            ToastUtil.showToast("用户未登录，请先登录");
            // Stored config is cleared and the RongIM session logged out before the login route
            // opens, so the login page starts with no old credentials.
            ConfigUtil.getInstance().clearAll();
            RongIM.getInstance().logout();
            ARouter.getInstance().build("/ipatientservice/login").navigation();
        } else if (tHttpResult.getCode() == 10001) {
            failure(tHttpResult.getMsg());
        } else {
            failure(tHttpResult.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // The HTTP status is looked up in HttpErrorEnum. An unmatched status such as 418
            // yields the text "Http错误，错误码418".
            HttpErrorEnum inputEnum = HttpErrorEnum.getFilterByType(exception.code());
            if (inputEnum != null) {
                failure(inputEnum.getDesc());
            } else {
                failure("Http错误，错误码" + exception.code());
            }
        } else if (e instanceof SocketTimeoutException) {
            failure("服务器响应超时,请重试");
        } else if (e instanceof ConnectException) {
            failure("服务器请求超时,请重试");
        } else {
            failure("未知错误" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功
     */
    public abstract void success(T t);

    /**
     * 错误、失败
     */
    public abstract void failure(String msg);
}
