/*
 * Acts as the listener for HttpComm replies and routes each body by its command number to a
 * routine that hands it to XmlParseUtil, in most cases together with the Handler given at
 * construction. Bodies for props, bind, VIP, experience card, chest and expression replies go
 * through ZlibUtils.changeContent and decompress before parsing. Visitor login and purchase
 * verification bodies are parsed as they arrive. Every failed request, whatever its command,
 * becomes a Msg_NetWork_Broken message on the handler.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.os.Handler;

import java.io.ByteArrayInputStream;

public class HttpReceive implements OnHttpPostListener {

    private static final String TAG = "HttpReceive";
    /**
     * Null when built with the no-arg constructor; it is then passed to the parsers as null, and
     * failure messages are dropped.
     */
    public Handler handler = null;

    /**
     * These match the _command given to HttpComm, which returns it unchanged in each callback.
     */
    public static final int Command_Request_Prop_Config = 0;
    public static final int Command_Request_Visitor_Login_Param = 1;
    public static final int Command_Request_Bind_Config = 2;
    public static final int Command_Request_PurchaseVerification = 3;
    public static final int Command_Request_Vip_Config = 4;
    public static final int Command_Request_ExpCard_Config = 5;
    public static final int Command_Request_Chest_Config = 6;
    public static final int Command_Request_Expression_Config = 7;

    /**
     * Codes for messages sent to the handler; onException below sends Msg_NetWork_Broken.
     */
    public static final int Msg_Start_Login = 10;
    public static final int Msg_NetWork_Broken = 11;
    public static final int Msg_Verify_Result = 12;

    public HttpReceive() {

    }

    public HttpReceive(Handler h) {
        this.handler = h;
    }


    /**
     * Unknown command numbers match no case and are ignored. Bind config is the only case parsed
     * without the handler.
     */
    public void onHttpRespondContent(int _command, int _code, byte[] _arrData) {
        switch (_command) {
            case Command_Request_Prop_Config:
                getProps(_arrData, handler);
                break;
            case Command_Request_Visitor_Login_Param:
                getLoginParams(_arrData, handler);
                break;
            case Command_Request_PurchaseVerification:
                PurchaseVerificationParams(_arrData, handler);
                break;
            case Command_Request_Bind_Config:
                getBindConfig(_arrData);
                break;
            case Command_Request_Vip_Config:
                getVipConfig(_arrData, handler);
                break;
            case Command_Request_ExpCard_Config:
                getExpConfig(_arrData, handler);
                break;
            case Command_Request_Chest_Config:
                getChestConfig(_arrData, handler);
                break;
            case Command_Request_Expression_Config:
                getExpressionConfig(_arrData, handler);
                break;
        }
    }

    public void onException(int _command, Exception _e) {

        CommonTools.DebugLog("HttpReceive", "HttpReceive...onException.");

        // The two named cases fall through into default, so every command is handled the same way.
        switch (_command) {
            case Command_Request_Prop_Config:
            case Command_Request_Visitor_Login_Param:
            default:
                if (handler != null) {
                	handler.sendEmptyMessage(Msg_NetWork_Broken);
                }
        }
    }


    private void getProps(byte[] _arrData, Handler handler) {
        // changeContent runs on the raw array before decompress, and any value it returns is not
        // used. Unlike the login and verification paths, there is no null or empty check here.
        ZlibUtils.changeContent(_arrData);
        byte[] bytes = ZlibUtils.decompress(_arrData);
        ByteArrayInputStream bins = new ByteArrayInputStream(bytes);
        if (bins != null) {
            XmlParseUtil.parseProps(bins, handler);
        }
    }

    private void PurchaseVerificationParams(byte[] _arrData, Handler handler) {
        // Missing or empty bodies are dropped without telling the handler.
        if (_arrData == null || _arrData.length == 0) return;
        ByteArrayInputStream bins = new ByteArrayInputStream(_arrData);
        if (bins != null) {
            XmlParseUtil.parsePurchaseVerification(bins, handler);
        }
    }


    private void getLoginParams(byte[] _arrData, Handler handler) {
        if (_arrData == null || _arrData.length == 0) return;

        ByteArrayInputStream bins = new ByteArrayInputStream(_arrData);
        if (bins != null) {
            XmlParseUtil.parseVisitorLogin(bins, handler);
        }
    }

    private void getBindConfig(byte[] _arrData) {

        ZlibUtils.changeContent(_arrData);
        byte[] bytes = ZlibUtils.decompress(_arrData);
        ByteArrayInputStream bins = new ByteArrayInputStream(bytes);
        if (bins != null) {
            XmlParseUtil.parserBindConfig(bins);
        }
    }

    private void getVipConfig(byte[] _arrData, Handler handler) {
        ZlibUtils.changeContent(_arrData);
        byte[] bytes = ZlibUtils.decompress(_arrData);
        ByteArrayInputStream bins = new ByteArrayInputStream(bytes);
        if (bins != null) {
            XmlParseUtil.parseVip(bins, handler);
        }
    }

    private void getExpConfig(byte[] _arrData, Handler handler) {
        ZlibUtils.changeContent(_arrData);
        byte[] bytes = ZlibUtils.decompress(_arrData);
        ByteArrayInputStream bins = new ByteArrayInputStream(bytes);
        if (bins != null) {
            XmlParseUtil.parseExpCard(bins, handler);
        }
    }

    private void getChestConfig(byte[] _arrData, Handler handler) {
        ZlibUtils.changeContent(_arrData);
        byte[] bytes = ZlibUtils.decompress(_arrData);
        ByteArrayInputStream bins = new ByteArrayInputStream(bytes);
        if (bins != null) {
            XmlParseUtil.parseChest(bins, handler);
        }
    }

    private void getExpressionConfig(byte[] bytes, Handler handler) {
        ZlibUtils.changeContent(bytes);
        // The parameter is reused to hold the decompressed bytes.
        bytes = ZlibUtils.decompress(bytes);
        ByteArrayInputStream bins = new ByteArrayInputStream(bytes);
        if (bins != null) {
            XmlParseUtil.parseExpression(bins, handler);
        }
    }

}
