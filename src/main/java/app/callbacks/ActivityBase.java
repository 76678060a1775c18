package app.callbacks;

import hiltcomponents.ViewModelComponent;
import hiltinternal.GeneratedComponent;
import hiltlifecycle.ViewModelComponentFactory;

/**
 * View-model-scoped generated component that supplies the view-model entry point.
 */
public abstract class ActivityBase implements ViewModelComponent,
    ViewModelComponentFactory.ViewModelEntryPoint, GeneratedComponent {
}
