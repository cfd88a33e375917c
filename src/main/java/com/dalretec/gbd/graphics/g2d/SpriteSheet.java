package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.files.AssetFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The sprite frame table: one line a frame, "width height pivotX pivotY". A frame drawn at x, y
 * covers x - pivotX to x - pivotX + width, and likewise in y.
 */
public final class SpriteSheet
{
	public static final class Frame
	{
		private final int width, height, pivotX, pivotY;

		Frame(int width, int height, int pivotX, int pivotY)
		{
			this.width = width;
			this.height = height;
			this.pivotX = pivotX;
			this.pivotY = pivotY;
		}

		public final int getWidth()
		{
			return width;
		}

		public final int getPivotX()
		{
			return pivotX;
		}

		final boolean contains(float x, float y, float drawX, float drawY)
		{
			// Example: width 40 and pivotX 10 drawn at x 100 cover x 90 up to, but not including,
			// 130.
			float left = drawX - pivotX, top = drawY - pivotY;
			// Left and top edges count as inside; right and bottom edges do not.
			return x >= left && x < left + width && y >= top && y < top + height;
		}
	}

	/**
	 * Empty until load, so a getFrame before it throws ArrayIndexOutOfBoundsException.
	 */
	private static Frame[] frames = new Frame[0];

	public static void load(AssetFile file)
	{
		ArrayList<Frame> list = new ArrayList<Frame>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.openStream(), "US-ASCII")))
		{
			for (String line; (line = reader.readLine()) != null; )
			{
				// The line order gives the frame index, from 0. A blank line, or one with fewer
				// than four numbers, throws.
				String[] v = line.trim().split("\\s+");
				list.add(new Frame(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])));
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot read the sprite table", e);
		}
		// Assigned only after the whole file parses, so a failed load keeps the old table.
		frames = list.toArray(new Frame[0]);
	}

	public static Frame getFrame(int frame)
	{
		return frames[frame];
	}

	/**
	 * Whether the point lies in the frame drawn with its pivot at drawX, drawY.
	 */
	public static boolean contains(int x, int y, int frame, int drawX, int drawY)
	{
		return frames[frame].contains(x, y, drawX, drawY);
	}

	/**
	 * Whether the ball (frame 24) drawn at a and the score label (frame 40) drawn at b intersect.
	 */
	public static boolean overlaps(int ax, int ay, int bx, int by)
	{
		// Frames 24 and 40 are fixed, so the table needs at least 41 lines.
		Frame a = frames[24], b = frames[40];
		int aLeft = ax - a.pivotX, aTop = ay - a.pivotY;
		int bLeft = bx - b.pivotX, bTop = by - b.pivotY;
		// Strict comparisons: rectangles that only share an edge do not overlap.
		return aLeft < bLeft + b.width && bLeft < aLeft + a.width && aTop < bTop + b.height && bTop < aTop + a.height;
	}
}
