// Stand-in for a holder of a connection: only the members this project calls.
package connection;

public class ConnectionHolder {
    public Connection connection;
}
