package di;

public interface Provider {
    Object get();
}
