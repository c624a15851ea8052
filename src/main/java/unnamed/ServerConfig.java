package unnamed;

public final class ServerConfig {

	public static ServerConfig instance;
	public final int port = 9000;
}
