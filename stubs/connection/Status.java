// Stand-in for a connection's completion status: only the members this project calls.
package connection;

public enum Status { OK, TIMEOUT }
