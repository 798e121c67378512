package m2;

public class PriorityItem {
    public int priority;

    public int priority() {
        return priority;
    }
}
