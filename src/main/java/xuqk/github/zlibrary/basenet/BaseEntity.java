/*
 * Generic envelope for a server reply: a status code, a message, a typed data payload and a count,
 * filled by setters and read by getters.
 */
package xuqk.github.zlibrary.basenet;

/**
 * 接口返回的统一结构，status 为 1 表示成功
 */
public class BaseEntity<T> {

    private int status;
    private String message;
    private T data;
    private int count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
