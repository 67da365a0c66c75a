/*
 * Maps an integer status code from the SMS verification service to a Chinese toast message and
 * shows it through ToastUtils. The single static method holds no state. Each call switches on the
 * code, shows exactly one toast and returns nothing. Codes without a case fall through to a
 * localized unknown-error string read from the app resources.
 */
package app.errors;

import android.content.Context;

import app.toast.ToastUtils;
import com.lalala.lalala.R;

/**
 * Stateless holder; callers use the static method without creating an instance.
 */
public class ErrorMessages {

    /**
     * The context shows the toast and, on the default branch, also resolves R.string.unknownError,
     * so it must be non-null there. Status values from 250 to 267 cover client-side and
     * response-format problems, while 400 to 480 cover request, permission and SMS quota errors.
     */
    public static void showError(Context context, int status) {
        // Every case ends in break, so case order has no effect; cases are not sorted by number,
        // so search by value before adding a code.
        switch (status) {
            case 400:
                ToastUtils.show(context, "客户端请求不能被识别");
                break;
            // Codes 260, 261, 262, 263 and 264 all show the same response-format message, so the
            // toast alone cannot tell them apart.
            case 260:
                ToastUtils.show(context, "接口返回数据格式错误");
                break;
            case 261:
                ToastUtils.show(context, "接口返回数据格式错误");
                break;
            case 253:
                ToastUtils.show(context, "未获取到idfa");
                break;
            case 266:
                ToastUtils.show(context, "接口返回二进制数据格式错误");
                break;
            case 267:
                ToastUtils.show(context, "传输中数据丢失导致数据长度不匹配");
                break;
            case 262:
                ToastUtils.show(context, "接口返回数据格式错误");
                break;
            case 263:
                ToastUtils.show(context, "接口返回数据格式错误");
                break;
            case 264:
                ToastUtils.show(context, "接口返回数据格式错误");
                break;
            case 251:
                ToastUtils.show(context, "无权限请求此接口");
                break;
            case 250:
                ToastUtils.show(context, "SDK无权限发送请求");
                break;
            case 252:
                ToastUtils.show(context, "接口访问过于频繁");
                break;
            case 450:
                ToastUtils.show(context, "无权执行该操作");
                break;
            case 500:
                ToastUtils.show(context, "服务端程序报错");
                break;
            case 455:
                ToastUtils.show(context, "签名检验");
                break;
            case 405:
                ToastUtils.show(context, "请求AppKey为空");
                break;
            case 406:
                ToastUtils.show(context, "请求AppKey不存在");
                break;
            case 407:
                ToastUtils.show(context, "传输中数据丢失");
                break;
            case 408:
                ToastUtils.show(context, "无效请求参数");
                break;
            case 456:
                ToastUtils.show(context, "手机号或区号为空");
                break;
            case 457:
                ToastUtils.show(context, "手机号格式不正确（包括区号）");
                break;
            case 458:
                ToastUtils.show(context, "手机号在发送黑名单");
                break;
            case 459:
                ToastUtils.show(context, "获取AppKey控制发送短信的数据失败");
                break;
            case 460:
                ToastUtils.show(context, "客户端发送短信开关关闭");
                break;
            case 461:
                ToastUtils.show(context, "当前地区发送短信功能关闭");
                break;
            case 462:
                ToastUtils.show(context, "每分钟发送短信数量超限");
                break;
            case 463:
                ToastUtils.show(context, "手机号于当前APP内每天发送短信次数超限");
                break;
            case 464:
                ToastUtils.show(context, "每台手机每天发送短信次数超限");
                break;
            case 465:
                ToastUtils.show(context, "手机号于APP内每天发送短信数量超限");
                break;
            case 466:
                ToastUtils.show(context, "提交验证码为空");
                break;
            // For example, status 467 tells the user the code has expired after more than three
            // failed checks within five minutes.
            case 467:
                ToastUtils.show(context, "5分钟内校验错误超过3次，验证码失效");
                break;
            case 468:
                ToastUtils.show(context, "提交验证码错误");
                break;
            case 469:
                ToastUtils.show(context, "通过网页端发送短信开关关闭");
                break;
            case 454:
                ToastUtils.show(context, "请求传递的数据格式错误，服务器无法转为JSON格式数据");
                break;
            case 470:
                ToastUtils.show(context, "账户短信余额不足");
                break;
            case 471:
                ToastUtils.show(context, "通过服务端发送或验证短信的IP错误");
                break;
            case 472:
                ToastUtils.show(context, "客户端请求发送短信验证过于频繁");
                break;
            case 418:
                ToastUtils.show(context, "内部接口调用失败");
                break;
            case 473:
                ToastUtils.show(context, "服务端根据duid获取平台错误");
                break;
            case 474:
                ToastUtils.show(context, "服务端验证开关关闭");
                break;
            case 475:
                ToastUtils.show(context, "AppKey应用信息不存在");
                break;
            case 476:
                // Status 476 limits an unapproved package's AppKey to 20 messages a day, and 477
                // caps one phone number at 10 a day across the platform.
                ToastUtils.show(context, "当前AppKey对应包名没通过审核则每天次AppKey包名最多可发送20条短信");
                break;
            case 477:
                ToastUtils.show(context, "当前手机号在SMSSDK平台每天最多可发送短信10条（含客户端发送和WebApi发送）");
                break;
            case 478:
                ToastUtils.show(context, "当前手机号在当前应用12小时内最多可发送文本验证码5条");
                break;
            case 479:
                ToastUtils.show(context, "SDK请求缺少必要参数");
                break;
            case 480:
                ToastUtils.show(context, "客户端在获取令牌接口没传递AesKey");
                break;
            // Any unlisted value, such as 0, 200 or a negative number, reaches this branch and
            // shows the generic resource string instead of a hardcoded message.
            default:
                ToastUtils.show(context, context.getString(R.string.unknownError));
                break;
        }
    }
}
