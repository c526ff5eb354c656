package su.j2e.af.base;

/**
 * Contract that helpers rely on to attach to a fragment without knowing its concrete class.
 */
public interface BaseFragment extends LifecycleObservable {
}
