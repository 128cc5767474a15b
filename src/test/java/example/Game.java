/*
 * Starts the single example host that every test shares, the first time Game is loaded, on a fresh
 * temporary copy of the run directory.
 */
package example;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** The one example host that every test types into, started once on a copy of src/test/resources/run. */
public final class Game {
    public static final ExampleHost HOST = start();

    private Game() {
    }

    private static ExampleHost start() {
        try {
            Path source = Path.of("src/test/resources/run");
            Path gameDir = Files.createTempDirectory("mapperplugin-run");
            // Files.walk yields each directory before anything inside it, so directories exist
            // before their files are copied.
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : files.toList()) {
                    Path target = gameDir.resolve(source.relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(target);
                    else Files.copy(file, target);
                }
            }
            return ExampleHost.start(gameDir, System.out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
