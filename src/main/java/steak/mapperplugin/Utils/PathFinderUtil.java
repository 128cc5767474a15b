/*
 * Plans a route through the client world along the points of a PathFinderPayload and shows it as
 * scattered particles from the point nearest the player onward. For a payload not equal to the
 * last one, pathFinderHandle checks the total length, runs an A* search for each pair of
 * consecutive points and joins the segments into tempPath. Every call then trims that route at the
 * player, densifies it with fixPath and spawns particles. The search helpers read the static
 * world, which pathFinderHandle sets first, so they can't run before it. TickTimeChecker
 * separately raises outTime three seconds after a world load, a respawn or a change of the client
 * world's identifier.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_10;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_8710;

import steak.mapperplugin.CustomPayload.S2C.PathFinderPayload;

@Environment(EnvType.CLIENT)
public class PathFinderUtil {
	private static class_1937 world;
	/**
	 * The last payload handled; an equal payload reuses tempPath and taskCancelled without a new
	 * search.
	 */
	public static class_8710 tempPayload = null;
	/**
	 * The joined search result for tempPayload, running from near the first payload point toward
	 * the last.
	 */
	private static List<class_243> tempPath = new ArrayList<>();
	private static List<class_243> tempFixPath = new ArrayList<>();

	/**
	 * Zero means the clock isn't running, and the next world tick starts it.
	 */
	private static long lastTime = 0;
	public static boolean outTime = false;
	private static class_2960 tempEffects;
	private static boolean taskCancelled = false;

	public static void TickTimeChecker() {
		ServerWorldEvents.LOAD.register((server, serverWorld) -> lastTime = 0);
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> lastTime = 0);
		ClientTickEvents.END_WORLD_TICK.register(clientWorld -> {
			class_2960 id = clientWorld.method_8597().comp_655();
			if (lastTime == 0) {
				lastTime = System.currentTimeMillis();
				outTime = false;
				return;
			}
			// A new identifier is stored and the clock reset, so the three seconds count from the
			// tick after the change.
			if (tempEffects != id) {
				tempEffects = id;
				lastTime = 0;
				outTime = false;
				return;
			}
			// Example: with lastTime set at 10000 ms, outTime turns true on the first tick after
			// 13000 ms and stays true until a load, respawn or identifier change resets the clock.
			if (System.currentTimeMillis() - lastTime > 3000) outTime = true;
		});
	}


	/**
	 * Returns the point at the smallest distance from pos, the first one on ties, or null for an
	 * empty list.
	 */
	private static class_243 findClosestPoint(class_243 pos, List<class_243> points) {
		class_243 closestPoint = null;
		double minDistance = Double.MAX_VALUE;

		for (class_243 point : points) {
			double distance = pos.method_1022(point);
			if (distance < minDistance) {
				minDistance = distance;
				closestPoint = point;
			}
		}

		return closestPoint;
	}

	// Inserts a midpoint between each pair of points and lifts them slightly for display
	private static List<class_243> fixPath(List<class_243> points) {
		List<class_243> newPath = new ArrayList<>();

		// n points give 2(n-1)+1 output points, and an empty list gives an empty result. Example:
		// (0,64,0),(2,64,0) yields (0,64.1,0),(1,64.1,0),(2,64,0) when the first two are walkable;
		// any that isn't is placed 0.5 higher.
		for (int i = 0; i < points.size() - 1; i++) {
			class_243 p1 = points.get(i);
			class_243 p2 = points.get(i + 1);

			double x = (p1.field_1352 + p2.field_1352) / 2.0;
			double y = (p1.field_1351 + p2.field_1351) / 2.0;
			double z = (p1.field_1350 + p2.field_1350) / 2.0;

			class_243 newPoint = new class_243(x, y, z);
			p1 = isWalkable(p1) ? p1 : p1.method_1031(0, 0.5, 0);
			newPoint = isWalkable(newPoint) ? newPoint : newPoint.method_1031(0, 0.5, 0);

			newPath.add(p1.method_1031(0, 0.1, 0));
			newPath.add(newPoint.method_1031(0, 0.1, 0));
		}

		if (!points.isEmpty()) {
			// The last point is added as it is, without the lift or the walkable check.
			newPath.add(points.getLast());
		}

		return newPath;
	}

	/**
	 * Tests the block at the point and the block one above it, the blocks that hold the point
	 * (each coordinate rounded down).
	 */
	private static boolean isWalkable(class_243 vec) {
		class_2338 pos1 = new class_2338((int) Math.floor(vec.field_1352), (int) Math.floor(vec.field_1351), (int) Math.floor(vec.field_1350));
		class_2338 pos2 = new class_2338((int) Math.floor(vec.field_1352), (int) Math.floor(vec.field_1351) + 1, (int) Math.floor(vec.field_1350));
		// world must already have been set by pathFinderHandle, since it is null until then.
		class_2680 blockState1 = world.method_8320(pos1);
		class_2680 blockState2 = world.method_8320(pos2);
		return blockState1.method_26171(class_10.field_50)
				|| (blockState1.method_26171(class_10.field_48) && blockState2.method_26171(class_10.field_50))
				|| blockState2.method_26171(class_10.field_48);
	}

	/**
	 * Offsets on each horizontal axis; with the three vertical steps in findPath they give 26
	 * neighbours per node.
	 */
	private static final int[] DIRECTIONS = {1, 0, -1};

	/**
	 * The nodes a search may close before it gives up on a goal that it can't reach: enough for a
	 * path across open ground as long as the 256-block limit allows.
	 */
	private static final int MAX_SEARCH_NODES = 10000;

	/**
	 * Sum of the absolute coordinate differences, used both as the estimate to the goal and as the
	 * step cost, so a step of (1, 1.5, 1) costs 3.5.
	 */
	private static double heuristic(class_243 from, class_243 to) {
		return Math.abs(from.method_10216() - to.method_10216()) + Math.abs(from.method_10214() - to.method_10214()) + Math.abs(from.method_10215() - to.method_10215());
	}

	/**
	 * A* search from start toward a goal snapped by findWalkablePosition. It stops at the first
	 * node within distance 1 of that goal. It returns an empty list if no walkable goal exists, the
	 * open set runs out or MAX_SEARCH_NODES nodes are closed.
	 */
	private static List<class_243> findPath(class_243 start, class_243 goal) {
		// The goal becomes the first walkable point within radius 3 of it, and the stop test below
		// compares against that point.
		goal = findWalkablePosition(goal);
		if (goal == null) {
			System.out.println("goal is null.");
			return Collections.emptyList();
		}
		Set<class_243> openSet = new HashSet<>();
		Set<class_243> closedSet = new HashSet<>();
		Map<class_243, class_243> cameFrom = new HashMap<>();
		Map<class_243, Double> gScore = new HashMap<>();
		Map<class_243, Double> fScore = new HashMap<>();

		openSet.add(start);
		gScore.put(start, 0.0);
		fScore.put(start, heuristic(start, goal));

		while (!openSet.isEmpty() && closedSet.size() < MAX_SEARCH_NODES) {
			// Each iteration scans the whole open set for the lowest fScore; equal scores are
			// picked in HashSet order.
			class_243 current = openSet.stream().min(Comparator.comparingDouble(fScore::get)).orElse(null);

			if (current.equals(goal) || current.method_1022(goal) <= 1) {
				return reconstructPath(cameFrom, current);
			}

			openSet.remove(current);
			closedSet.add(current);

			// Vertical steps are 1.5, so from y 64.0 the search visits 65.5 and 62.5; the sets
			// match points only by exact coordinates.
			for (double dy : new double[]{0, 1.5, -1.5}) {
				for (int dx : DIRECTIONS) {
					for (int dz : DIRECTIONS) {
						if (dx != 0 || dy != 0 || dz != 0) {
							class_243 neighbor = new class_243(current.method_10216() + dx, current.method_10214() + dy, current.method_10215() + dz);
							if (neighbor.equals(current)) continue;
							if (closedSet.contains(neighbor) || !isWalkable(neighbor)) {
								continue;
							}

							// Cost to reach the neighbour through current; a point that is already
							// open is updated only if this cost is lower.
							double tentativeGScore = gScore.getOrDefault(current, Double.MAX_VALUE) + heuristic(current, neighbor);

							if (!openSet.contains(neighbor)) {
								openSet.add(neighbor);
							} else if (tentativeGScore >= gScore.getOrDefault(neighbor, Double.MAX_VALUE)) {
								continue;
							}

							cameFrom.put(neighbor, current);
							gScore.put(neighbor, tentativeGScore);
							fScore.put(neighbor, tentativeGScore + heuristic(neighbor, goal));
						}
					}
				}
			}
		}

		return Collections.emptyList();
	}

	/**
	 * Follows cameFrom back from the reached node, so the list starts at that node and ends at the
	 * search start.
	 */
	private static List<class_243> reconstructPath(Map<class_243, class_243> cameFrom, class_243 current) {
		List<class_243> totalPath = new ArrayList<>();
		while (cameFrom.containsKey(current)) {
			totalPath.add(current);
			current = cameFrom.get(current);
		}
		totalPath.add(current);
		return totalPath;
	}


	/**
	 * Tries radii 1, 2 and 3, each over cube offsets kept inside the sphere in ascending x, y, z
	 * order, and returns the first walkable point. pos itself is tried only after (-1,0,0),
	 * (0,-1,0) and (0,0,-1), larger radii test the inner points again, and null means nothing
	 * within radius 3 is walkable.
	 */
	private static class_243 findWalkablePosition(class_243 pos) {
		double stepSize = 1.0;
		for (double radius = stepSize; radius <= 3.0; radius += stepSize) {
			for (double x = -radius; x <= radius; x += stepSize) {
				for (double y = -radius; y <= radius; y += stepSize) {
					for (double z = -radius; z <= radius; z += stepSize) {
						if (x * x + y * y + z * z <= radius * radius) {
							class_243 testPoint = pos.method_1031(x, y, z);
							if (isWalkable(testPoint)) {
								return testPoint;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public static void pathFinderHandle(PathFinderPayload payload, class_746 player) {
		// Set on every call so the search helpers read the player's current world.
		world = player.method_37908();
		List<class_243> vertices = payload.vec3dList();
		List<class_243> visited = new ArrayList<>();
		if (!payload.equals(tempPayload)) {
			taskCancelled = verticesLengthIsInValid(vertices);
			tempPayload = payload;
			// tempPath now aliases visited, so the segments added below fill it directly.
			tempPath = visited;
			if (!taskCancelled) {
				// With fewer than two points no segment is searched and the route stays empty.
				for (int i = 0; i < vertices.size() - 1; i++) {
					class_243 vec1 = vertices.get(i);
					class_243 vec2 = vertices.get(i + 1);
					// Searching from vec2 to vec1 and reading the result back from the reached
					// node gives the segment in order from near vec1 to vec2; a segment with no
					// path adds nothing.
					List<class_243> segment = findPath(vec2, vec1);
					visited.addAll(segment);
				}
			}
		}
		// A route over the length limit shows nothing until a different payload arrives.
		if (taskCancelled) return;
		class_243 playerPos = player.method_19538();
		class_243 nearestPos = findClosestPoint(playerPos, tempPath);
		int index = tempPath.indexOf(nearestPos);
		// For an empty route the nearest point is null, indexOf gives -1 and the view starts at 0.
		List<class_243> displayPath = tempPath.subList(index == -1 ? 0 : index, tempPath.size());
		List<class_243> fixedPath = fixPath(displayPath);
		if (!tempFixPath.equals(fixedPath)) {
			tempFixPath = fixedPath;
		}
		for (class_243 pos : tempFixPath) {
			double rdm = Math.random();
			// Each point emits with chance 0.035 per call, so a 100-point path averages 3.5
			// particles, each with a velocity in [-0.005, 0.005) on every axis.
			if (rdm < 0.035) {
				double rdmX = (Math.random() * 0.01) - 0.005;
				double rdmY = (Math.random() * 0.01) - 0.005;
				double rdmZ = (Math.random() * 0.01) - 0.005;
				world.method_8406(class_2398.field_11207, pos.method_10216(), pos.method_10214(), pos.method_10215(), rdmX, rdmY, rdmZ);
			}
		}
	}

	/**
	 * Sums the distances between consecutive points and also sets taskCancelled. Example:
	 * (0,0,0),(200,0,0),(200,0,100) totals 300, which is over 256, so the payload is cancelled;
	 * fewer than two points total 0.
	 */
	private static boolean verticesLengthIsInValid(List<class_243> vertices) {
		double distance = 0.0;
		for (int i = 0; i < vertices.size() - 1; i++) {
			class_243 vec1 = vertices.get(i);
			class_243 vec2 = vertices.get(i + 1);
			distance += vec1.method_1022(vec2);
		}
		taskCancelled = distance > 256;
		return taskCancelled;
	}
}
