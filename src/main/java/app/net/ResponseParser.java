/*
 * Reads the server's JSON response envelope, where a numeric status code sits at meta.code and the
 * payload sits in a top-level data field. Each of the four static methods builds its own
 * JSONObject from the raw string, and no state is kept between calls. A caller that asks for the
 * code, the success flag and the message therefore parses the text three times. isSuccessCode and
 * getResponseMessage switch on the same meta.code: the first picks out the codes that mean
 * success, and the second turns a code into a user-facing Chinese message. On a JSONException each
 * method passes the exception to ErrorReporter.report and returns a fallback value instead of
 * throwing.
 */
package app.net;

import base.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块名: 响应数据的解释器
 */

public class ResponseParser {
    /**
     * 获取状态码，解析失败时返回0
     */
    public static int getResponseCode(String json){
        // 0 is returned when parsing fails, so a server code of 0 and a malformed body give the
        // same result.
        int code = 0;
        try{
            JSONObject jsonObj = new JSONObject(json);
            // Throws JSONException if meta is missing or not an object, or if code is missing or
            // not numeric; for {"meta":{"code":2001}} this yields 2001.
            code = jsonObj.getJSONObject("meta").getInt("code");
        }catch(JSONException je){
            // Only JSONException is caught here; any other runtime exception raised while parsing
            // reaches the caller.
            ErrorReporter.report(je);
        }
        // For input such as {"meta":{"code":4202}} the result is 4202, whatever the other fields
        // hold.
        return code;
    }

    /**
     * 获取data，解析失败时返回null
     */
    public static String getResponseData(String json){
        // null signals failure, so callers must check for it before using the data text.
        String data = null;
        try{
            JSONObject jsonObj = new JSONObject(json);
            // data must be a top-level key beside meta; a body without it throws, and the method
            // returns null.
            data = jsonObj.getString("data");
        }catch(JSONException je){
            ErrorReporter.report(je);
        }
        // Returns what getString produced, or null when any step above threw.
        return data;
    }

    /**
     * 判断状态码是否正确
     */
    public static boolean isSuccessCode(String json){
        // Starts false, so a parse failure reports "not successful", the same as an unlisted code.
        boolean flag = false;
        try{
            JSONObject jsonObj = new JSONObject(json);
            // The code is read here directly instead of through getResponseCode, so that method's
            // failure value 0 never reaches the switch; the catch handles any failure instead.
            int code = jsonObj.getJSONObject("meta").getInt("code");
            // The stacked case labels all fall through to the single assignment below. For
            // example, code 2000 lands there and sets true, while a failure code such as 2001 or
            // 3001 has no label and goes to default. Every code listed here also has a success
            // message in getResponseMessage, so a new success code belongs in both switches.
            switch(code){
                case 2000: //登录成功
                case 2002: //注册成功
                case 2007: //信息提交成功
                case 2008: //信息更新成功
                case 2009: //邀请码正确
                case 2012: //手机号更换成功
                case 2015: //修改密码成功
                case 2023: //找回密码成功
                case 2026: //可用积分
                case 2027: //月活积分
                case 2028: //月活销售业绩
                case 2030: //销售业绩当月汇总
                case 3000: //二三级药品分类
                case 3002: //三级分类下药品
                case 3004: //药品详情
                case 3006: //查看收藏
                case 3008: //添加收藏
                case 3010: //取消收藏
                case 3012: //搜索药品
                case 3014: //一级分类名称
                case 4000: //反馈提交成功
                case 4008: //登记成功
                case 4010: //会员基本信息更新
                case 4011: //会员病史列表
                case 4012: //病史信息更新
                case 4014: //新增病史
                case 4015: //电话待访会员列表
                case 4100: //手机号查询
                case 4101: //短信发送
                case 4104: //电话回访
                case 4201: //获取盘点状态
                case 4205: //药品请求
                case 4206: //盘点成功
                case 4209: //已盘列表
                case 4210: //未盘药品搜索
                case 4211: //已盘药品搜索
                case 4216: //未盘点药品列表
                case 4217: //修正成功
                case 4218: //已盘筛选列表
                case 5000: //会员列表
                case 5001: //会员详情
                case 5002: //会员积分列表
                case 5003: //会员积分
                case 5004: //活跃度
                case 5005: //会员积分列表搜索
                case 5006: //会员搜索
                case 5009: //会员回访状态信息列表
                case 5010: //用户可选等级列表
                case 5011: //会员筛选信息列表
                case 5012: //红点状态
                case 5013: //慢病管理类别列表
                case 6000: //会员消费列表
                case 6001: //会员消费明细
                case 8000: //版本信息获取成功
                    // Reached only by falling through from one of the labels above.
                    flag = true;
                    break;
                // Any code not listed, including known failure codes and 0, leaves flag false.
                default:
                    break;
            }
        }catch(JSONException jsonE){
            // After reporting, flag is still false, so callers see a malformed body the same way
            // as an unsuccessful code.
            ErrorReporter.report(jsonE);
        }

        return flag;
    }

    /**
     * 获取message
     */
    public static String getResponseMessage(String json){
        // Every path below assigns msg, through a case, the default or the catch, so this empty
        // starting value is never returned.
        String msg = "";
        try{
            JSONObject jsonObj = new JSONObject(json);
            // Same meta.code lookup as getResponseCode; missing or non-numeric fields throw and
            // jump to the catch.
            int code = jsonObj.getJSONObject("meta").getInt("code");
            // Maps both success and failure codes to messages in no numeric order, so search for a
            // code rather than scanning ranges. Each label group ends in break, so there is no
            // fall-through between messages. For example, 2001 gives the wrong-phone-or-password
            // text, and 2000 gives the login-success text.
            switch(code){
                case 2002:
                    msg = "注册成功";
                    break;
                case 2001:
                    msg = "手机号或密码错误";
                    break;
                case 2023:
                    msg = "找回密码成功";
                    break;
                case 2007:
                    msg= "信息提交成功";
                    break;
                case 2003:
                // Codes 2003 and 4006 share one label group, so both return the same
                // phone-number-already-exists text.
                case 4006:
                    msg= "手机号已存在";
                    break;
                case 4007:
                    msg= "手机号格式不正确";
                    break;
                case 2004:
                    msg = "手机号输入不正确";
                    break;
                case 2005:
                    msg = "两次密码输入不一致";
                    break;
                case 2006:
                    msg = "同意用户协议";
                    break;
                case 2015:
                    msg = "修改密码成功";
                    break;
                case 2011:
                    msg = "邀请码错误";
                    break;
                case 2014:
                    msg = "用户不存在";
                    break;
                case 2009:
                    msg = "邀请码正确";
                    break;
                case 2010:
                    msg = "数据查询错误";
                    break;
                case 2013:
                    msg = "原始密码错误";
                    break;
                case 2016:
                    msg = "填写姓名";
                    break;
                case 2017:
                    msg = "缺少APP类型";
                    break;
                case 2018:
                    msg = "缺少手机型号";
                    break;
                case 2019:
                    msg = "输入城市";
                    break;
                case 2022:
                    msg = "输入密码";
                    break;
                case 2024:
                    msg = "无token";
                    break;
                case 4001:
                    msg = "输入反馈内容";
                    break;
                case 4000:
                    msg = "反馈提交成功";
                    break;
                case 2012:
                    msg = "手机号更换成功";
                    break;
                case 2008:
                    msg = "信息更新成功";
                    break;
                case 2025:
                    msg = "服务异常";
                    break;
                case 2000:
                    msg = "登录成功";
                    break;
                case 3000:
                    msg = "二三级药品分类请求成功";
                    break;
                case 3001:
                    msg = "二三级药品分类请求失败";
                    break;
                case 3014:
                    msg = "一级分类名称请求成功";
                    break;
                case 3015:
                    msg = "一级分类名称请求失败";
                    break;
                case 3002:
                    msg = "三级分类下药品请求成功";
                    break;
                case 3003:
                    msg = "三级分类下药品请求失败";
                    break;
                case 2029:
                    msg = "时间参数错误";
                    break;
                case 3004:
                    msg = "药品详情请求成功";
                    break;
                case 3005:
                    msg = "药品详情请求失败";
                    break;
                case 3008:
                    msg = "添加收藏成功";
                    break;
                case 3009:
                    msg = "添加收藏失败";
                    break;
                case 3006:
                    msg = "查看收藏成功";
                    break;
                case 3007:
                    msg = "查看收藏失败";
                    break;
                case 3010:
                    msg = "取消收藏成功";
                    break;
                case 3011:
                    msg = "取消收藏失败";
                    break;
                case 3012:
                    msg = "搜索药品成功";
                    break;
                case 3013:
                    msg = "搜索药品失败";
                    break;
                case 5000:
                    msg = "会员列表请求成功" ;
                    break;
                case 5001:
                    msg = "会员详情请求成功" ;
                    break;
                case 6000:
                    msg = "会员消费列表请求成功" ;
                    break;
                case 6001:
                    msg = "会员消费明细请求成功";
                    break;
                case 2026:
                    msg = "可用积分请求成功";
                    break;
                case 2027:
                    msg = "月活积分请求成功";
                    break;
                case 2028:
                    msg = "月活销售业绩请求成功";
                    break;
                case 2030:
                    msg = "销售业绩当月汇总请求成功";
                    break;
                case 5002:
                    msg = "会员积分列表请求成功";
                    break;
                case 5003:
                    msg = "会员积分请求成功";
                    break;
                case 5004:
                    msg = "活跃度请求成功";
                    break;
                case 5005:
                    msg = "会员积分列表搜索请求成功";
                    break;
                case 5006:
                    msg = "会员搜索成功";
                    break;
                case 5007:
                    msg = "暂无符合条件会员";
                    break;
                case 5008:
                    msg = "输入搜索内容";
                    break;
                case 5009:
                    msg = "会员回访状态信息列表请求成功";
                    break;
                case 5010:
                    msg = "用户可选等级列表请求成功";
                    break;
                case 5011:
                    msg = "会员筛选信息列表请求成功";
                    break;
                case 5012:
                    msg = "红点状态请求成功";
                    break;
                case 5013:
                    msg = "慢病管理类别列表请求成功";
                    break;
                case 8000:
                    msg = "版本信息获取成功";
                    break;
                case 4003:
                    msg = "店员未登录";
                    break;
                case 4004:
                    msg = "姓名、手机、卡号、性别、生日不能为空";
                    break;
                case 4005:
                    msg = "会员卡号已存在";
                    break;
                case 4008:
                    msg = "登记成功";
                    break;
                case 4010:
                    msg = "会员基本信息更新成功";
                    break;
                case 4011:
                    msg = "会员病史列表请求成功";
                    break;
                case 4012:
                    msg = "病史信息更新成功";
                    break;
                case 4014:
                    msg = "新增病史成功";
                    break;
                case 4015:
                    msg = "电话待访会员列表请求成功";
                    break;
                case 4100:
                    msg = "手机号查询成功";
                    break;
                case 4101:
                    msg = "短信发送成功";
                    break;
                case 4102:
                    msg = "数据访问失败";
                    break;
                case 4103:
                    msg = "缺少参数";
                    break;
                case 4104:
                    msg = "电话回访成功";
                    break;
                case 4105:
                    msg = "短信发送失败";
                    break;
                case 4106:
                    msg = "余额不足";
                    break;
                case 4107:
                    msg = "通话时间过短";
                    break;
                case 4201:
                    msg = "获取盘点状态成功";
                    break;
                case 4202:
                    msg = "药品未找到";
                    break;
                case 4203:
                    msg = "盘点异常";
                    break;
                case 4207:
                    msg = "输入盘点数";
                    break;
                case 4205:
                    msg = "药品请求成功";
                    break;
                case 4206:
                    msg = "盘点成功";
                    break;
                case 4204:
                    msg = "该药品已盘点";
                    break;
                case 4208:
                    msg = "输入条形码";
                    break;
                case 4209:
                    msg = "已盘列表请求成功";
                    break;
                case 4210:
                    msg = "未盘药品搜索成功";
                    break;
                case 4211:
                    msg = "已盘药品搜索成功";
                    break;
                case 4212:
                    msg = "药品不存在";
                    break;
                case 4213:
                    msg = "输入内容";
                    break;
                case 4216:
                    msg = "未盘点药品列表请求成功";
                    break;
                case 4217:
                    msg = "修正成功";
                    break;
                case 4218:
                    msg = "已盘筛选列表请求成功";
                    break;
                // Valid JSON whose code is not listed here, such as 0 or a new server code, gets
                // the unknown-error text rather than the parse-error text.
                default:
                    msg = "未知错误";
                    break;
            }
        }catch(JSONException js){
            ErrorReporter.report(js);
            // This text differs from the default text, so a malformed body or a missing meta.code
            // can be told apart from an unrecognized code by the message alone.
            msg = "解析错误";
        }
        return msg;
    }


}
