/*
 * EventBus subscriber that gets execute, success, cancel and failed events on a background thread,
 * one overload per event type.
 */
package co.id.torvevia.chiss.core.event;

public interface OnEventBackgroundThread<Execute,Success,Cancel,Failed> {

    public void onEventBackgroundThread(Event.OnExecuteEvent<Execute> event);
    public void onEventBackgroundThread(Event.OnSuccessEvent<Success> event);
    public void onEventBackgroundThread(Event.OnCancelEvent<Cancel> event);
    public void onEventBackgroundThread(Event.OnFailedEvent<Failed> event);

}
