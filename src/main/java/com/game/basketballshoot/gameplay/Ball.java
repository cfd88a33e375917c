package com.game.basketballshoot.gameplay;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.core.Layout;
import com.game.basketballshoot.input.TouchHandler;
import com.game.basketballshoot.input.TouchRecord;
import com.game.basketballshoot.scene.GameScene;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.math.Vector2;

/**
 * The player's basketball. Handles:
 * <ul>
 * <li>Drag-to-aim: the drag sets the launch angle and power</li>
 * <li>Launch physics: applies velocity and angular velocity on release</li>
 * <li>Hit counting by collision tag during flight</li>
 * <li>Trajectory preview: steps a simulation during aiming</li>
 * <li>Drawing: ball, shadows and the pulsing glow before the shot</li>
 * </ul>
 *
 * States: idle, aimed, dragging, in flight, fading out.
 */
public final class Ball extends CollisionTag implements TouchHandler {

	/**
	 * Collision filter: category 4 with mask 3, so the ball meets categories 1 (walls) and 2
	 * (sensor).
	 */
	private final World world;
	private final GameScene owner;
	private Body body;

	private Vector2 ballPos = new Vector2();
	private Vector2 touchStart = new Vector2();
	private Vector2 touchCurrent = new Vector2();
	private float fade;
	private float pulseSpeed;
	private float pulseScale;
	private float trailAlpha;

	// Aiming/launch data
	public float speed;         // launch power derived from the drag distance
	public float angle;         // launch angle
	public float peakHeight;
	public float travelDistance;
	public int hitCount3;
	private int hitCount2;
	public int hitCount4;
	public int hitCount6;
	public boolean landed;      // set once the shot has come to rest

	// Shot phases
	private static final int PHASE_IDLE = 0;
	private static final int PHASE_AIMED = 1;
	private static final int PHASE_DRAGGING = 2;
	private static final int PHASE_FLIGHT = 3;
	private static final int PHASE_FADE = 4;

	private int state;
	private boolean isPractice;
	private boolean showTrail;
	private boolean hitFlag2, hitFlag3, hitFlag4, hitFlag6;
	private boolean aiming;

	public Ball(GameScene scene, World world, boolean practiceMode) {
		this.owner = scene;
		this.world = world;
		this.isPractice = practiceMode;

		BodyDef def = new BodyDef();
		def.type = BodyType.DynamicBody;
		def.allowSleep = true;
		// Inactive bodies take no part in simulation or contacts until release() activates this
		// one.
		def.active = false; // starts inactive until launched
		body = this.world.createBody(def);
		this.tag = 0;
		body.setUserData(this);

		CircleShape circle = new CircleShape();
		circle.setRadius(GameData.scaleStep(24.0f));

		FixtureDef fix = new FixtureDef();
		fix.shape = circle;
		fix.density = 100.0f;
		fix.restitution = 0.5f;
		fix.filter.groupIndex = 2;
		fix.filter.categoryBits = 4;
		fix.filter.maskBits = 3;
		// The circle radius is 24 units before scaling, which matches the 24 added to the centre
		// to find the ball's bottom edge in update().
		body.createFixture(fix).setUserData(this);

		circle.dispose();
		body.setUserData(this);

		fade = 1.0f;
		state = PHASE_IDLE;
	}

	/** Steps the simulation world to draw a preview of the shot's path; after launch the preview fades out */
	private void drawTrajectory(float dt, boolean firedShot) {
		PhysicsWorld preview = GameData.previewWorld;

		if (firedShot) {
			trailAlpha -= 2.0f * dt;
			if (trailAlpha <= 0.0f)
				trailAlpha = 0.0f;
			if (trailAlpha == 0.0f)
				return;
		}

		if (speed != 0.0f && aiming) {
			float gravity = Layout.gravity.y;
			float vy = GameData.scaleStep(speed * MathUtils.sin(angle));
			// The time to the apex is |vy / g|, and each preview dot spans a sixteenth of it, so
			// previewSteps = 16 draws dots up to the apex.
			float flightTime = Math.abs(vy / gravity);
			float stepTime = flightTime / 16.0f;
			float totalTime = stepTime * GameState.previewSteps;

			// Launch the simulated ball from the start position
			preview.placeBall(ballPos, speed, angle);

			// Step the simulation and draw a dot at each position
			for (float t = 0.0f; t < totalTime; t += stepTime) {
				preview.world.step(stepTime, 4, 3);
				Vector2 pos = preview.ball.body.getPosition();
				Assets.graphics.drawFrame(22,
						GameData.scaleBy80(pos.x), GameData.scaleBy80(pos.y),
						4, trailAlpha, 1.0f, 1.0f, 0.0f);
			}
		}

	}

	/** Reset ball to inactive state — sleeping, at the origin */
	public final void reset() {
		body.setAwake(false);
		body.setActive(false);
		body.setTransform(0.0f, 0.0f, 0.0f);
		state = PHASE_IDLE;
	}

	public final void update(float dt) {
		switch (state) {
			case PHASE_DRAGGING:
				drawTrajectory(dt, false);
				break;

			case PHASE_FLIGHT:
				// Per-frame flags are cleared each frame, so countHit() counts a tag at most once
				// per frame while contact continues.
				hitFlag2 = hitFlag3 = hitFlag4 = hitFlag6 = false;
				Vector2 vel = body.getLinearVelocity();
				float bottomY = GameData.cloneVector(body.getPosition()).y + 24.0f + 2.0f;
				// The shot ends when the ball rests on the floor line at 410 (centre + radius 24 +
				// 2 slack) moving at 0.4 or less, or when Box2D has put the body to sleep.
				if (bottomY >= 410.0f && vel.length() <= 0.4f || !body.isAwake()) {
					// landed guards event 5 so it is sent only once per shot.
					if (!landed) {
						landed = true;
						GameData.scoreBoard.add(5);
					}
					state = PHASE_FADE;
				}
				drawTrajectory(dt, true);
				// A ball stalled high up (pixel y of 134 or less) with near-zero speed and not
				// rising gets a random sideways nudge of ±0.5 so it does not stay stuck.
				if (GameData.scaleBy80(body.getPosition().y) <= 134.0f) {
					vel = body.getLinearVelocity();
					if (vel.length() <= 0.1f && vel.y <= 0.0f) {
						if (MathUtils.randomBoolean()) {
							vel.x = 0.5f;
						} else {
							vel.x = -0.5f;
						}
						body.setLinearVelocity(vel);
					}
				}
				break;

			case PHASE_FADE:
				hitFlag2 = hitFlag3 = hitFlag4 = hitFlag6 = false;
				fade -= 0.5f * dt;
				if (fade <= 0.0f)
					reset();
				break;
		}

		if (showTrail) {
			// The glow scale ping-pongs between 0.75 and 1.0 at 0.6 per second, so one full cycle
			// takes about 0.83 s.
			pulseScale += pulseSpeed * dt;
			if (pulseSpeed < 0.0f) {
				if (pulseScale < 0.75f) {
					pulseScale = 0.75f;
					pulseSpeed = 0.6f;
				}
			} else if (pulseScale >= 1.0f) {
				pulseScale = 1.0f;
				pulseSpeed = -0.6f;
			}
		}

		// Draw the ball unless idle
		switch (state) {
			case PHASE_IDLE:
				break;
			default:
				float rot = GameData.toDegrees(body.getAngle());
				Vector2 pos = body.getPosition();
				// toPixels() converts the vector returned by getPosition() in place before
				// drawing.
				pos.toPixels();
				if (showTrail) {
					Assets.graphics.drawFrame(164,
							pos.x, pos.y, 2, fade, pulseScale, pulseScale, rot);
				}
				Assets.graphics.drawFrame(24, pos.x, pos.y, 2, fade, 1.0f, 1.0f, rot);
				Assets.graphics.drawFrame(25, pos.x, pos.y, 2, fade, 1.0f, 1.0f, 0.0f);
				// The shadow stays on the floor line at y = 410 and follows only the ball's x.
				Assets.graphics.drawFrame(23, pos.x, 410.0f, 2, fade, 1.0f, 1.0f, 0.0f);
		}
	}

	// ---- Collision tracking ----

	public final void countHit(int tag) {
		// Tags not listed here, such as 0 and 1, are ignored.
		switch (tag) {
			case 2:
				if (!hitFlag2)
					hitCount2++;
				hitFlag2 = true;
				break;
			case 3:
				if (!hitFlag3)
					hitCount3++;
				hitFlag3 = true;
				break;
			case 4:
				if (!hitFlag4)
					hitCount4++;
				hitFlag4 = true;
				break;
			case 6:
				if (!hitFlag6)
					hitCount6++;
				hitFlag6 = true;
				break;
		}
	}

	// ---- State transitions ----

	public final void placeAt(int x, int y) {
		if (!isPractice) {
			showTrail = true;
		} else {
			showTrail = false;
		}

		pulseScale = 1.0f;
		pulseSpeed = -0.6f;
		landed = false;
		// All hit counters and per-frame flags start from zero for each new shot.
		hitCount6 = hitCount4 = hitCount3 = hitCount2 = 0;
		hitFlag6 = hitFlag4 = hitFlag3 = hitFlag2 = false;
		aiming = false;
		fade = 1.0f;
		trailAlpha = 1.0f;
		touchStart = touchStart.set(x, y);
		touchCurrent = touchCurrent.set(x, y);
		angle = 0.0f;
		speed = 0.0f;
		// The position is given in pixels and converted to physics units with scaleStep before the
		// body is placed.
		body.setTransform(GameData.scaleStep(x), GameData.scaleStep(y), 0.0f);
		ballPos.set(body.getPosition());
		state = PHASE_AIMED;

		// Re-enable collision with all objects
		try {
			if (body.getFixtureList() != null) {
				int fixtureCount = body.getFixtureList().size();
				for (int i = 0; i < fixtureCount; ++i) {
					body.getFixtureList().get(i).getFilterData().maskBits = 3;
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Touch input while the ball waits to be shot:
	 * <ul>
	 * <li>Finger down → start dragging</li>
	 * <li>Finger drag → update angle/power preview</li>
	 * <li>Finger up (when speed ≥ 400) → release the ball</li>
	 * <li>Finger up (when speed &lt; 400) → cancel the drag</li>
	 * <li>Touch near the screen edge → may cancel the drag</li>
	 * </ul>
	 * Returns false on finger up.
	 */
	@Override
	public final boolean handle(TouchRecord touch) {
		// aiming is cleared on every event, so the preview draws only right after a down or drag
		// event sets it again.
		aiming = false;

		if (state == PHASE_AIMED || state == PHASE_DRAGGING) {
			if (owner != null)
				owner.aimController.handle(touch);

			float x = touch.posX;
			float y = touch.posY;

			// Touches near the screen edge may cancel the drag
			if (y < 30.0f || y > 450.0f || x < 30.0f || x > 770.0f) {
				// Edge touches in button states 0 or 1 send event 28 and reset the drag to the ball.
				switch (owner.buttons[0].getState()) {
					case 0:
					case 1:
						GameData.scoreBoard.add(28);
						holdAtBall();
						break;
				}
			} else {
				owner.edgeWarning.stop();
			}

			switch (touch.action) {
				case MotionEvent.ACTION_DOWN:
					state = PHASE_DRAGGING;
					touchStart.set(x, y);
					touchCurrent.set(x, y);
					angle = 0.0f;
					speed = 0.0f;
					aiming = true;
					break;
				case MotionEvent.ACTION_UP:
					if (state == PHASE_DRAGGING) {
						if (speed >= 400.0f) {
							release();
						} else {
							holdAtBall();
						}
					}
					// Finger up always returns false, whether the ball was released or the drag
					// was cancelled.
					return false;
				case MotionEvent.ACTION_MOVE:
					if (state == PHASE_DRAGGING) {
						touchCurrent.set(x, y);
						// The angle points from the current touch back to the start, so dragging
						// away from the target fires the opposite way, like a slingshot.
						angle = MathUtils.atan2(touchStart.y - touchCurrent.y, touchStart.x - touchCurrent.x);
						// Power scales linearly: 420 px of drag gives 1500, and the 400 release
						// threshold needs about 112 px.
						speed = (float) Math.sqrt((touchCurrent.y - touchStart.y) * (touchCurrent.y - touchStart.y)
								+ (touchCurrent.x - touchStart.x) * (touchCurrent.x - touchStart.x)) / 420.0f * 1500.0f;
						aiming = true;
					}
					break;
			}
			return true;
		} else {
			return false;
		}
	}

	// ---- Queries ----

	public final boolean isIdle() {
		return state == PHASE_IDLE;
	}

	public final boolean isInPlay() {
		switch (state) {
			case PHASE_AIMED:
			case PHASE_DRAGGING:
				return true;
			default:
				return false;
		}
	}

	public final void disableHoopCollision() {
		try {
			if (body.getFixtureList() != null) {
				int count = body.getFixtureList().size();
				for (int i = 0; i < count; ++i) {
					body.getFixtureList().get(i).getFilterData().maskBits = 1;
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	public final void startFade() {
		if (state != PHASE_FADE)
			state = PHASE_FADE;
	}

	public final Body getBody() {
		return body;
	}

	// ---- Physics launch ----

	/**
	 * Launch the ball along the aimed angle with the aimed speed.
	 */
	protected final void release() {
		// The launch velocity is the aimed vector scaled; for example speed 1000 at angle 0 gives
		// vx = scaleStep(1000) and vy = 0.
		float vx = GameData.scaleStep(MathUtils.cos(angle) * speed);
		float vy = GameData.scaleStep(MathUtils.sin(angle) * speed);
		body.setLinearVelocity(vx, vy);

		// Spin grows with launch speed
		body.setAngularVelocity(speed * 0.005f);

		body.setAwake(true);
		body.setActive(true);
		state = PHASE_FLIGHT;

		if (!isPractice) {
			GameData.scoreBoard.add(6);
			SoundPlayer.playHit();
			float gravity = Layout.gravity.y;
			// The flight time uses a fixed divisor of 9, while the peak formula uses the layout
			// gravity value.
			float tFlight = Math.abs(vy / 9.0f);
			peakHeight = Math.abs(gravity * 0.5f * tFlight * tFlight + vy * tFlight);
			peakHeight = Math.abs(GameData.scaleBy80(peakHeight) + 480.0f);
			travelDistance = Math.abs(GameData.scaleBy80(body.getPosition().x) - 55.0f);
			showTrail = false;
		}
	}

	/** Cancel the drag: reset the touch points to the ball and return to the aimed state */
	public final void holdAtBall() {
		float x = GameData.scaleBy80(body.getPosition().x);
		float y = GameData.scaleBy80(body.getPosition().y);
		touchStart = touchStart.set(x, y);
		touchCurrent = touchCurrent.set(x, y);
		state = PHASE_AIMED;
	}
}
