package common;

public final class ReflectionSupport {
}
