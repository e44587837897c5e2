package shared;

/** The parts of a URL being built; port -1 means none was given. */
public final class UrlParts {
    public final String scheme;
    public final String host;
    public final int port;

    public UrlParts(String scheme, String host, int port) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return scheme + "://" + host + (port == -1 ? "" : ":" + port);
    }
}
