/*
 * EventBus subscriber that gets the same four event types on the main thread, one overload each.
 */
package co.id.torvevia.chiss.core.event;

public interface OnEventMainThread<Execute,Success,Cancel,Failed> {

    public void onEventMainThread(Event.OnExecuteEvent<Execute> event);
    public void onEventMainThread(Event.OnSuccessEvent<Success> event);
    public void onEventMainThread(Event.OnCancelEvent<Cancel> event);
    public void onEventMainThread(Event.OnFailedEvent<Failed> event);

}
