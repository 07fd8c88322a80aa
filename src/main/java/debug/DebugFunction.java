/*
 * Subclasses give a display name and implement call, which may throw.
 */
package debug;

/**
 * 调试菜单中的一项：名称和点击后执行的操作，返回的文字会提示出来
 */
public abstract class DebugFunction {
    private final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract String call() throws Exception;
}
