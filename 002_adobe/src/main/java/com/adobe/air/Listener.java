package com.adobe.air;

/**
 * Receives the messages a descriptor validator dispatches.
 */
public interface Listener
{
    /**
     * Called once per message; a listener may collect them rather than stop.
     */
    void message(Message message);
}
