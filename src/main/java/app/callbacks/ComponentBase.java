package app.callbacks;

import hiltcomponents.ActivityRetainedComponent;
import hiltinternal.GeneratedComponent;
import hiltmanagers.ActivityInjectionManager;
import hiltmanagers.RetainedInjectionManager;

/**
 * Retained component that builds activity components and supplies the retained lifecycle entry
 * point.
 */
public abstract class ComponentBase implements ActivityRetainedComponent,
    ActivityInjectionManager.BuilderEntryPoint, RetainedInjectionManager.LifecycleEntryPoint,
    GeneratedComponent
{
}
