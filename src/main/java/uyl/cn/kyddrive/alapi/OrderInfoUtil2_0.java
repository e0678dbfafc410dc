/*
 * Builds an Alipay app-pay order: buildOrderParamMap fills the fixed parameters, buildOrderParam
 * joins them URL-encoded, and getSign signs the same map joined raw. Both strings must come from
 * one map, since the timestamp changes between builds and the signature covers every value.
 */
package uyl.cn.kyddrive.alapi;

import android.util.Base64;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 App 支付的订单信息：参数表、参数串和签名。
 * 参数串为按键名排序的 key=value（值经 URL 编码）以 & 连接；签名对未编码的同样的串计算。
 */
public class OrderInfoUtil2_0 {

    /**
     * 支付参数：app_id、biz_content（订单号、金额）、method、签名类型等
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String orderId, String price) {
        // Insertion order is irrelevant; join sorts the keys.
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);
        try {
            JSONObject biz = new JSONObject();
            biz.put("out_trade_no", orderId);
            biz.put("total_amount", price);
            biz.put("subject", "跑腿订单");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("timeout_express", "30m");
            keyValues.put("biz_content", biz.toString());
        } catch (Exception e) {
            // A JSON error leaves biz_content as an empty object.
            keyValues.put("biz_content", "{}");
        }
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * 参数串（值经 URL 编码）
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * sign=签名（URL 编码）；私钥无法使用时签名为空
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        String sign = "";
        try {
            // The key must be Base64 text of a PKCS#8 RSA key; any decode or parse failure lands
            // in the catch.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // rsa2 picks SHA256WithRSA, else SHA1WithRSA, matching sign_type in the map.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(join(map, false).getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line; URL encoding then turns '+', '/' and '=' into
            // %2B, %2F and %3D.
            sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            // Any failure returns just 'sign=' with no value after it.
            sign = "";
        }
        return "sign=" + sign;
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys sort in String order, so app_id comes first and version last.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = map.get(key);
            // '&' goes only between pairs: {b='x y', a='1'} gives 'a=1&b=x+y' encoded and 'a=1&b=x
            // y' raw.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=');
            try {
                sb.append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (Exception e) {
                // If encoding throws, the raw value is used.
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
