// Stand-in for com.google.firebase.events.Publisher (firebase-components): publishes events to
// subscribers.
package com.google.firebase.events;

public interface Publisher {
    void publish(Object event);
}
