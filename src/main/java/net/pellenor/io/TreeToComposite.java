package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

/**
 * convertTree maps null to null. registerTree runs before mapTree, so the composite exists before
 * it is mapped and linked.
 */
public interface TreeToComposite<TREE extends TreeProjection, COMPOSITE extends CompositeProjection>
{
    default COMPOSITE convertTree(TREE tree)
    {
        if (tree == null)
        {
            return null;
        }
        
        COMPOSITE composite = registerTree(tree);
        mapTree(tree, composite);
        
        return composite;
    }
    /**
      * Transform a tree object into a composite object.
      */
    @Deprecated
    COMPOSITE transformTree(TREE tree);
    
    default COMPOSITE registerTree(TREE tree)
    {
        // By default this falls back to the deprecated transformTree.
        return transformTree(tree);
    }    
    
    /**
      * Initialize a composite object with its tree projected values and link it to other model objects as necessary.
      */
    default void mapTree(TREE tree, COMPOSITE composite)
    {
    }
    
    /**
      * Populate the optionized values of the composite with mapped model objects.
      */
    @Deprecated
    default void resolveOptions(COMPOSITE composite)
    {
    }
}
