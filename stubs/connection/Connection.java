// Stand-in for a connection that completes once with a status.
package connection;

public class Connection {
    public Status status;

    public synchronized void complete(Status status) {
        if (this.status == null) {
            this.status = status;
            notifyAll();
        }
    }
}
