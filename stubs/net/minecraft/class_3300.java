// Stand-in for Minecraft's ResourceManager (resource.ResourceManager), 1.21.1 intermediary name class_3300.
// Resource ids are "namespace:path" inside the packs' namespaces (e.g. data/ns/hud/a.json is ns:hud/a.json).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 extends class_5912 {
    /** findResources: the top pack's copy of every resource under startingPath whose id passes the filter. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** findAllResources: like findResources, but every pack's copy, bottom pack first. */
    Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
