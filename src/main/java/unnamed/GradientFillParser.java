package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class GradientFillParser {

  private static final JsonReader.a FILL_NAMES = JsonReader.a.a(
      "", "", "", "", "", "", "", "");
  private static final JsonReader.a ITEM_NAMES = JsonReader.a.a("", "");

  static com.airbnb.lottie.model.content.d parse(JsonReader reader, com.airbnb.lottie.d composition)
      throws IOException {
    String name = null;
    GradientType gradientType = null;
    AnimatableGradientColorValue color = null;
    AnimatableIntegerValue opacity = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.f()) {
      switch (reader.o(FILL_NAMES)) {
        case 0:
          name = reader.k();
          break;
        case 1:
          int points = -1;
          reader.c();
          while (reader.f()) {
            switch (reader.o(ITEM_NAMES)) {
              case 0:
                points = reader.i();
                break;
              case 1:
                color = AnimatableValueParser.parseGradientColor(reader, composition, points);
                break;
              default:
                reader.p();
                reader.q();
            }
          }
          reader.e();
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          gradientType = reader.i() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 6:
          fillType = reader.i() == 1
              ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.g();
          break;
        default:
          reader.p();
          reader.q();
      }
    }

    return new com.airbnb.lottie.model.content.d(name, gradientType, fillType, color, opacity,
        startPoint, endPoint, null, null, hidden);
  }

}
