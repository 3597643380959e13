/*
 * Runs each HTTP GET or POST on its own new thread and hands the result back through a Handler, so
 * listener callbacks run on the thread whose Looper that Handler bound to when this object was
 * built. A request passes from postHttp or getHttp through startPost or startGet into an
 * HttpThread. The HttpThread builds the request, executes it with a fresh DefaultHttpClient, and
 * posts either the body bytes or an exception as a Message. The command number travels with every
 * message so one listener can tell replies apart. GET replies also copy the client's cookies into
 * the shared AmfService.cookies map.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.slovenski.communication.AmfService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpComm {

    private static final String TAG = "HttpComm";
    private static final int MSG_EXCEPTION = 1;
    private static final int MSG_CONTENT = 2;

    /**
     * Carries one reply from the worker thread to the Handler: code is the HTTP status for content
     * and 0 for an exception, and object holds the body bytes or the Exception.
     */
    protected class MessageData{
	public int code;
        public int command;
        public OnHttpPostListener l;
        public Object object;
    }

    /**
     * The return value is always 0; the outcome arrives later through the listener.
     */
    public int postHttp(int _command, String _strUrl, Cookie _cookie, List<NameValuePair> _lstContent, OnHttpPostListener l){
        startPost(_command, _strUrl, _cookie, _lstContent, l);
        return 0;
    }
    
    public int postHttp(int _command, String _strUrl, Cookie _cookie, String _strContent, OnHttpPostListener l){
        startPost(_command, _strUrl, _cookie, _strContent, l);
        return 0;
    }
    
    /**
     * Unlike the POST forms, this puts the parameters into the query string and saves response
     * cookies.
     */
    public int getHttp(int _command, String _strUrl, Cookie _cookie, List<NameValuePair> _lstContent, OnHttpPostListener l){
        startGet(_command, _strUrl, _cookie, _lstContent, l);
        return 0;
    }

    protected void startPost(int _command, String _strUrl, Cookie _cookie, List<NameValuePair> _lstContent, OnHttpPostListener l) {

        // true selects POST in HttpThread.run. Each call gets its own thread, so replies to
        // several requests may arrive in any order.
        HttpThread l_httpThread = new HttpThread(true, _command, _strUrl, _cookie, _lstContent, l);
        Thread m_thdHttpThread = new Thread(l_httpThread);
        m_thdHttpThread.start();
    }

    protected void startPost(int _command, String _strUrl, Cookie _cookie, String _strContent, OnHttpPostListener l) {

        HttpThread l_httpThread = new HttpThread(true, _command, _strUrl, _cookie, _strContent, l);
        Thread m_thdHttpThread = new Thread(l_httpThread);
        m_thdHttpThread.start();
    }
    
    protected void startGet(int _command, String _strUrl, Cookie _cookie, List<NameValuePair> _lstContent, OnHttpPostListener l){

        HttpThread l_httpThread = new HttpThread(false, _command, _strUrl, _cookie, _lstContent, l);
        Thread m_thdHttpThread = new Thread(l_httpThread);
        m_thdHttpThread.start();
    }

    /**
     * Holds one request's settings; the constructor used decides whether m_lstContent or
     * m_strContent is set, and the other stays null.
     */
    protected class HttpThread implements Runnable{
        private int m_command = 0;
        private String m_strUrl = null;
        private Cookie m_cookie = null;
        private List<NameValuePair> m_lstContent = null;
        private OnHttpPostListener m_lonPostListener = null;
        private String m_strContent = null;
        private boolean m_bPost = true;

        public HttpThread(boolean _bPost, int _command,String _strUrl, Cookie _cookie, String _strContent, OnHttpPostListener l){

            m_command = _command;
            m_strUrl = _strUrl;
            m_cookie = _cookie;
            m_strContent = _strContent;
            m_lonPostListener = l;
            m_bPost = _bPost;
        }

        public HttpThread(boolean _bPost, int _command, String _strUrl, Cookie _cookie, List<NameValuePair> _lstContent, OnHttpPostListener l){

            m_command = _command;
            m_strUrl = _strUrl;
            m_cookie = _cookie;
            m_lstContent = _lstContent;
            m_lonPostListener = l;
            m_bPost = _bPost;
        }

        /**
         * Does nothing if m_handlerPost is null, and the listener is then never told.
         */
        protected void pushExecptionMessage(Exception e){

            if (m_handlerPost != null){
                Message l_msg = m_handlerPost.obtainMessage();
                MessageData l_data = new MessageData();
                l_data.code = 0;
                l_data.command = m_command;
                l_data.l = m_lonPostListener;
                l_data.object = e;
                l_msg.what = MSG_EXCEPTION;
                l_msg.obj = l_data;
                
                m_handlerPost.sendMessage(l_msg);
            }
        }
        
        protected void pushContentMessage(int _code, byte[] _arrData){
            if (m_handlerPost != null){
            	Message l_msg = m_handlerPost.obtainMessage();
                MessageData l_data = new MessageData();
                l_data.code = _code;
                l_data.command = m_command;
                l_data.l = m_lonPostListener;
                l_data.object = _arrData;
                l_msg.what = MSG_CONTENT;
                l_msg.obj = l_data;
                
                m_handlerPost.sendMessage(l_msg);
            }		
        }
        
        protected void handlePost(){
        	HttpPost httpRequest = new HttpPost(m_strUrl);
            // The form content type is set even when a raw string body is sent.
            httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // Disabling expect-continue sends the body at once instead of first waiting for a 100
            // Continue reply.
            httpRequest.getParams().setBooleanParameter(
            		"http.protocol.expect-continue", false);
            httpRequest.setHeader("Connection", "close");
            
            try{
                // A list takes priority over a string. If neither is set, or the string is empty,
                // the POST goes out with no body.
                if (m_lstContent != null){
                    httpRequest.setEntity(new UrlEncodedFormEntity(m_lstContent, "UTF-8"));
                }
                else{
                    if (m_strContent != null && m_strContent.length() > 0){
                        httpRequest.setEntity(new StringEntity(m_strContent, "UTF-8"));
                    }
                }
            }catch(UnsupportedEncodingException e){
                e.printStackTrace();
                pushExecptionMessage(e);
                return;
            }    
            
            // Each request uses a new client, so no cookies carry over between requests except the
            // one passed in.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            
            if (m_cookie != null) {
                httpclient.getCookieStore().addCookie(m_cookie);
            }
            
            try{
                HttpResponse httpResponse = httpclient.execute(httpRequest);
                int nStatusCode = httpResponse.getStatusLine().getStatusCode();
                // Any status other than 200 reaches the listener as an exception. Unlike GET,
                // POST does not save response cookies.
                if (nStatusCode == HttpStatus.SC_OK) {
                    byte[] arrContent = EntityUtils.toByteArray(httpResponse.getEntity());  
                    pushContentMessage(nStatusCode, arrContent);
                } else {
                    pushExecptionMessage(new IOException("Unexpected HTTP status " + nStatusCode));
                }
            }catch(ClientProtocolException e){
                e.printStackTrace();
                pushExecptionMessage(e);
            }catch(IOException e){
                e.printStackTrace();
                pushExecptionMessage(e);
            }catch(Exception e){
            	e.printStackTrace();
            	pushExecptionMessage(e);
            }
        }
        
        /**
         * Names and values are URL encoded (UTF-8) and joined. For example, [a=1, b=x y] becomes
         * "url?a=1&b=x%20y", and an empty list leaves the URL unchanged.
         */
        protected void handleGet(){
            
            StringBuilder builderParams = new StringBuilder();
            
            // The first pair is written without a leading '&', and each later pair with one.
            if(m_lstContent != null && m_lstContent.size() > 0){
            	builderParams.append(String.format("%s=%s", Uri.encode(m_lstContent.get(0).getName()), Uri.encode(m_lstContent.get(0).getValue())));
            	for (int i = 1; i < m_lstContent.size(); i++) {
            		NameValuePair l_pairNameValue = m_lstContent.get(i);
            		String l_strParam = String.format("%s=%s", Uri.encode(l_pairNameValue.getName()), Uri.encode(l_pairNameValue.getValue()));
            		builderParams.append("&");
            		builderParams.append(l_strParam);
            	}
            }

            String l_strResUrl = m_strUrl;
            if (builderParams.length() != 0) {
                // '?' is always added here, so m_strUrl is expected to carry no query string of
                // its own.
                l_strResUrl = String.format("%s?%s", m_strUrl, builderParams.toString());
            }
            
        	HttpGet httpRequest = new HttpGet(l_strResUrl);
            httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            httpRequest.getParams().setBooleanParameter(
            		"http.protocol.expect-continue", false);
            httpRequest.setHeader("Connection", "close");
            
            DefaultHttpClient httpclient = new DefaultHttpClient();
            
            if (m_cookie != null) {
                httpclient.getCookieStore().addCookie(m_cookie);
            }
            
            try{
                HttpResponse httpResponse = httpclient.execute(httpRequest);
                int nStatusCode = httpResponse.getStatusLine().getStatusCode();
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                	HttpEntity httpEntity = httpResponse.getEntity();
                    byte[] arrContent = EntityUtils.toByteArray(httpEntity);  
                    pushContentMessage(nStatusCode, arrContent);
                } else {
                    pushExecptionMessage(new IOException("Unexpected HTTP status " + nStatusCode));
                }
                
                // Runs after both 200 and non-200 replies, but is skipped when execute or reading
                // the body throws.
                saveCookies(httpclient);
                
            }catch(ClientProtocolException e){
                e.printStackTrace();
                pushExecptionMessage(e);
            }catch(IOException e){
                e.printStackTrace();
                pushExecptionMessage(e);
            }catch(Exception e){
            	e.printStackTrace();
            	pushExecptionMessage(e);
            }
        }
        
        @Override
        public void run(){
        	// Chooses the method fixed at construction; all network work happens on this worker
        	// thread, not the caller's.
        	if (m_bPost) {
        		handlePost();
			} else {
				handleGet();
			}
        }
    }

    /**
     * Copies every cookie in the client's store into AmfService.cookies by name, including one
     * added from the request. A later cookie with the same name overwrites an earlier one.
     */
    private void saveCookies(HttpClient m_httpClient){
    	List<Cookie> l_cookies = ((AbstractHttpClient)m_httpClient).getCookieStore().getCookies();
        if (!l_cookies.isEmpty()) {
            int count = l_cookies.size();
            for (int i = 0; i < count; i++) {
            	Cookie c = l_cookies.get(i);
                AmfService.cookies.put(c.getName(), c.getValue());
            }
        }
    }

    /**
     * Created with the no-arg Handler constructor, so the HttpComm must be built on a thread with
     * a Looper, and the callbacks run on that thread.
     */
    public Handler m_handlerPost = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages whose obj is not a MessageData are ignored.
            if(msg.obj.getClass() == MessageData.class){
		MessageData l_MsgData = (MessageData)msg.obj;
                OnHttpPostListener onHttpPostListener = l_MsgData.l;
                if (onHttpPostListener != null){
                    if (msg.what == MSG_EXCEPTION){
                        // Both branches cast the object and call onException the same way, for any
                        // Exception subclass.
                        if (l_MsgData.object != null && l_MsgData.object.getClass() == Exception.class){
                            Exception e = (Exception) l_MsgData.object;
                            onHttpPostListener.onException(l_MsgData.command, e);
                        }
                        else{
                            Exception e = (Exception) l_MsgData.object;
                            onHttpPostListener.onException(l_MsgData.command, e);
                        }
                    }
                    else if (msg.what == MSG_CONTENT){
                        // Content is delivered only when the body is a non-null byte array;
                        // otherwise the listener hears nothing for this reply.
                        if (l_MsgData.object != null && l_MsgData.object.getClass() == byte[].class){
                            byte[] arrData = (byte[]) l_MsgData.object;
                            onHttpPostListener.onHttpRespondContent(l_MsgData.command, l_MsgData.code, arrData);	
                        }
                    }					
                }
            }
        }
    };
}
