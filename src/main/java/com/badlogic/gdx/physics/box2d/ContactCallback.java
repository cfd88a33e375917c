package com.badlogic.gdx.physics.box2d;

/**
 * Receives contact notifications.
 */
public interface ContactCallback
{
	/**
	 * Called when a contact event occurs.
	 */
	void onContact(Contact contact);
}
