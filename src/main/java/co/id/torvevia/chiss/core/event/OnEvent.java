/*
 * Listener for an Event delivered through a single callback.
 */
package co.id.torvevia.chiss.core.event;

public interface OnEvent<E> {

    void onEvent(Event e);

}
