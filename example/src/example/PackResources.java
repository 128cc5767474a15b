/*
 * Serves the host's resources from folder packs for both the data and assets sides, depending on
 * kind. A single lookup builds the path directly in each pack and keeps the copy from the last
 * pack that has the file. Listings walk every namespace folder under each pack and collect all
 * copies per identifier in pack order, and the single-copy listing keeps the last of them. Each
 * file's bytes are read eagerly into a class_3298 tagged with its pack folder's name.
 */
package example;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * The host's resource manager over folder packs: each pack holds {@code <kind>/<namespace>/<path>}
 * ("data" for the server's data packs, "assets" for the client's resources). Later packs are on top.
 */
final class PackResources implements class_3300 {
    private final String kind;
    private final List<Path> packs;

    PackResources(String kind, List<Path> packs) {
        this.kind = kind;
        this.packs = packs;
    }

    /** The packs in a folder such as world/datapacks, in name order; none if it is missing. */
    static List<Path> packsIn(Path folder) {
        // A missing folder gives an empty list; only subfolders count, sorted by path, so load
        // order does not depend on the file system's order.
        if (!Files.isDirectory(folder)) return List.of();
        try (Stream<Path> children = Files.list(folder)) {
            return children.filter(Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        List<class_3298> copies = copiesOf(id);
        // The last copy comes from the topmost pack holding the file.
        return copies.isEmpty() ? Optional.empty() : Optional.of(copies.getLast());
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        // Keeps one copy per id, the last and so topmost, in the order method_41265 found them.
        method_41265(startingPath, allowedPathPredicate).forEach((id, copies) -> found.put(id, copies.getLast()));
        return found;
    }

    @Override
    public Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, List<class_3298>> found = new LinkedHashMap<>();
        for (Path pack : packs) {
            // The namespaces are the subfolders of the pack's kind folder, found with packsIn.
            for (Path namespace : packsIn(pack.resolve(kind))) {
                Path start = namespace.resolve(startingPath);
                if (!Files.isDirectory(start)) continue;
                try (Stream<Path> files = Files.walk(start)) {
                    // Files are sorted so each listing comes out in the same order.
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        // Relative to the namespace, so the path keeps startingPath:
                        // pack/data/ns/animation/a/b.json gives ns:animation/a/b.json. Backslashes
                        // are turned into slashes.
                        String path = namespace.relativize(file).toString().replace('\\', '/');
                        class_2960 id = class_2960.method_60655(namespace.getFileName().toString(), path);
                        // The filter sees the full id; copies of one id are appended pack by pack,
                        // lowest first.
                        if (allowedPathPredicate.test(id)) found.computeIfAbsent(id, k -> new ArrayList<>()).add(read(pack, file));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return found;
    }

    private List<class_3298> copiesOf(class_2960 id) {
        List<class_3298> copies = new ArrayList<>();
        for (Path pack : packs) {
            // Resolves kind, namespace and path directly, with no walk.
            Path file = pack.resolve(kind).resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) copies.add(read(pack, file));
        }
        return copies;
    }

    private static class_3298 read(Path pack, Path file) {
        try {
            // The whole file is read now; the source name is the pack folder's name.
            return new class_3298(pack.getFileName().toString(), Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
