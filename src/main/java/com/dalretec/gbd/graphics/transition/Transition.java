/*
 * The two fade kinds: in from black and out to black.
 */
package com.dalretec.gbd.graphics.transition;

public enum Transition
{
	FadeInFromBlack,
	FadeOutToBlack
}
