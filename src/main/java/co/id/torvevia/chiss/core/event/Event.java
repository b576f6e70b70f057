package co.id.torvevia.chiss.core.event;

/**
 * What a job posts on the EventBus: the process id tells the screens which job it comes from, the
 * result carries its data. The four kinds are siblings, so a handler of one never gets another.
 */
public class Event<T> {

    private final int processId;
    private final T result;

    public Event(int processId, T result) {
        this.processId = processId;
        this.result = result;
    }

    public int getProcessId() {
        return processId;
    }

    public T getResult() {
        return result;
    }

    public static class OnExecuteEvent<T> extends Event<T> {
        public OnExecuteEvent(int processId, T result) {
            super(processId, result);
        }
    }

    public static class OnSuccessEvent<T> extends Event<T> {
        public OnSuccessEvent(int processId, T result) {
            super(processId, result);
        }
    }

    public static class OnCancelEvent<T> extends Event<T> {
        public OnCancelEvent(int processId, T result) {
            super(processId, result);
        }
    }

    public static class OnFailedEvent<T> extends Event<T> {
        public OnFailedEvent(int processId, T result) {
            super(processId, result);
        }
    }
}
