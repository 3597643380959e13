package servers;

/**
 * Stand-in for the game's servers, for the tests and the start: config files and
 * pictures over HTTP on port 80, the login and the AMF gateway over HTTPS on 443 and the TCP game server on 16555, all on
 * 127.0.0.1 (stubs/hosts maps the *.example names there), sharing one in-memory {@link World}.
 */
public final class StandInServers
{
	/**
	 * Set once the servers listen. A system property, not a field, because each Robolectric sandbox
	 * loads its own copy of these classes, while the ports are the JVM's.
	 */
	private static final String STARTED = "servers.StandInServers.started";

	private StandInServers()
	{
	}

	/** Starts everything once in this JVM on daemon threads; returns when the ports listen. */
	public static void start()
	{
		synchronized (System.class) {
			if (System.getProperty(STARTED) == null)
				startNow();
		}
	}

	private static void startNow()
	{
		Throwable[] failure = new Throwable[1];
		// servers started from a daemon thread get daemon dispatcher threads
		Thread t = new Thread(() -> {
			try {
				synchronized (World.LOCK) {
					World.init();
					Field.init();
				}
				HttpStandIn.start();
				AmfGateway.start();
				GameServer.start();
			} catch (Exception e) {
				failure[0] = e;
			}
		}, "stand-in start");
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] != null)
			throw new IllegalStateException("stand-in servers did not start", failure[0]);
		System.setProperty(STARTED, "true");
	}

	public static void main(String[] args) throws InterruptedException
	{
		start();
		System.out.println("stand-in servers: http 80, https 443, game 16555 (127.0.0.1)");
		Thread.currentThread().join();
	}
}
