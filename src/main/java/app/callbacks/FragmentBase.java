package app.callbacks;

import hiltflags.ContextFixFlags;
import hiltinternal.GeneratedComponent;
import hiltmanagers.RetainedInjectionManager;

/**
 * App-level component providing app injection, the context-fix flag and the retained-component
 * builder.
 */
public abstract class FragmentBase implements AppInjectionListener, ContextFixFlags.FlagEntryPoint,
    RetainedInjectionManager.BuilderEntryPoint, GeneratedComponent {
}
