/*
 * Serves AMF over HTTPS on the loopback address only. start loads the key from the trust-store
 * properties and registers the two paths. handle decodes each request body, calls AmfServices once
 * per body while holding World.LOCK, and writes every answer back in one serialized AMF message. A
 * decoding or runtime failure is printed and answered with an empty 500.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ActionContext;
import flex.messaging.io.amf.ActionMessage;
import flex.messaging.io.amf.AmfMessageDeserializer;
import flex.messaging.io.amf.AmfMessageSerializer;
import flex.messaging.io.amf.MessageBody;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the AMF gateway (https://game-api.example/flashapi/gateway.php, port 443): reads
 * each AMF request body with BlazeDS (target = method name, data = arguments) and answers a body
 * "<responseURI>/onResult" with what {@link AmfServices} returns. Its server also answers the login
 * (https://poker-login.example/android/login.php) through {@link HttpStandIn}. The TLS key is the keystore named
 * by javax.net.ssl.trustStore, the same file the client trusts.
 */
final class AmfGateway
{
	private AmfGateway()
	{
	}

	static void start() throws IOException, GeneralSecurityException
	{
		String store = System.getProperty("javax.net.ssl.trustStore");
		if (store == null) {
			System.err.println("stand-in: javax.net.ssl.trustStore is not set, so the AMF gateway (443) is not started");
			return;
		}
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/flashapi/gateway.php", AmfGateway::handle);
		server.createContext("/android/login.php", HttpStandIn::handle);
		server.start();
	}

	private static void handle(HttpExchange ex) throws IOException
	{
		try {
			SerializationContext context = new SerializationContext();
			ActionMessage request = new ActionMessage();
			AmfMessageDeserializer in = new AmfMessageDeserializer();
			in.initialize(context, ex.getRequestBody(), null);
			in.readMessage(request, new ActionContext());
			ActionMessage response = new ActionMessage(request.getVersion());
			for (int i = 0; i < request.getBodyCount(); i++) {
				MessageBody body = request.getBody(i);
				Object data = body.getData();
				Object[] args = data instanceof Object[] ? (Object[]) data
						: data instanceof List ? ((List<?>) data).toArray() : new Object[] { data };
				Object result;
				synchronized (World.LOCK) {
					result = AmfServices.call(body.getTargetURI(), args);
				}
				response.addBody(new MessageBody(body.getResponseURI() + "/onResult", "null", result));
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			AmfMessageSerializer out = new AmfMessageSerializer();
			out.initialize(context, bytes, null);
			out.writeMessage(response);
			ex.getResponseHeaders().set("Content-Type", "application/x-amf");
			ex.sendResponseHeaders(200, bytes.size());
			try (OutputStream o = ex.getResponseBody()) {
				bytes.writeTo(o);
			}
		} catch (ClassNotFoundException | RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}
}
