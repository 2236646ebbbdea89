package unnamed;

import java.io.File;

public class FileDataFetcher extends SimpleResource<File> {

    public FileDataFetcher(File data) {
        super(data);
    }

}
