/*
 * Retrofit response converter: reads the body as JSON and, when code is not 200, shows the server
 * message as a toast on the main thread. It decrypts the data field with the app's key, or
 * substitutes a placeholder or null when data is absent. It then rebuilds a code/message/data
 * envelope and parses it with Gson into the requested type.
 */
package com.tf.miraclebox.netreq.load;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.tf.miraclebox.utils.CommonUtil;
import com.tf.miraclebox.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Holds the Gson instance and target type from the constructor; both are used only in the final
 * fromJson.
 */
final class XMSGsonResBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    XMSGsonResBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body, which can be consumed only once; the finally block
            // closes it.
            String response = value.string();
            if(CommonUtil.Companion.getMDebug()) {
                Log.i("YOUYATAG", "DDD:convert-data:" + response);
            }
            //预先处理原始字符串
            JSONObject jsonObject = new JSONObject(response);//原始解析
            if(CommonUtil.Companion.getMDebug()) {
                Log.i("YOUYATAG", "DDD:convert-data00000:" + jsonObject.has("data"));
            }
            if (jsonObject.has("code")&&jsonObject.getInt("code") != 200) {
                if(jsonObject.has("message")) {
                    if (CommonUtil.Companion.getMDebug()) {
                        Log.i("YOUYATAG", "Utils.showToast:" + jsonObject.getString("message"));
                    }
                    Handler handler = new Handler(Looper.getMainLooper()/*获取主线程的*/);
                    // The toast is posted to the main looper because convert may run off the main
                    // thread.
                    handler.post(() -> {
                        try {
                            Utils.showToast(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            // getInt throws when code is missing; the catch below rethrows that as a
            // RuntimeException.
            int code =jsonObject.getInt("code");
            String dataStr="{\"weekDayStay\":1}";
            // A 401 without data gets the placeholder object instead of being decrypted; any
            // other reply without data (a refusal) gets null, so it reaches onFail.
            if(code==401&&!jsonObject.has("data")){
                jsonObject.put("data",dataStr);
            }else if(!jsonObject.has("data")){
                dataStr = "null";
            }else{
                dataStr = Utils.CBCDecrypt(jsonObject.getString("data"), CommonUtil.Companion.getAECKEY());
                String msg = jsonObject.getString("message").replace("\n","");
                // An empty or "null" decryption result becomes the same placeholder object used
                // for a 401.
                if(dataStr.isEmpty()||dataStr.equals("null")|| "".equals(dataStr)) {
                    dataStr = "{\"weekDayStay\":1}";
                }
            }
            // dataStr is inserted as raw JSON, so code 200, message ok and decrypted {"a":1} give
            // {"code":200,"message":"ok","data":{"a":1}}.
            String dataStrCon ="{"+ "\"code\":" + jsonObject.getInt("code") + ",\"message\":\"" + jsonObject.getString("message") + "\",\"data\":" + dataStr + "}";
            if(CommonUtil.Companion.getMDebug()) {
                Log.i("YOUYATAG", "DDD:data-contJ:" + dataStrCon);
            }
            JsonData data= CommonUtil.Companion.getGson().fromJson(dataStrCon,JsonData.class);
            if(CommonUtil.Companion.getMDebug()) {
                Log.i("DDDD", "DDD:data-JD:" + CommonUtil.Companion.getGson().toJson(data));
            }
            // The caller's Gson parses the rebuilt envelope, not the original body.
            return gson.fromJson(dataStrCon, type);
        } catch (Exception e) {
            // Any parse, decryption or JSON failure leaves as a RuntimeException that carries only
            // the message.
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
    }
}
