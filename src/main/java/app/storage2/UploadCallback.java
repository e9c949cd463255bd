package app.storage2;

// This interface defines callback methods for upload lifecycle
public interface UploadCallback {
    // Called when upload starts
    void onUploadStart(String id);
    
    // Called when upload finishes
    void onUploadEnd(String id);
    
    // Called for each data chunk sent
    void onChunk(String id, byte[] data, int seq);
}
